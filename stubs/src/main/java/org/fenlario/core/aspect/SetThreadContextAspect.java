// Stand-in for the management server's aspect: a callback runs in the thread context it kept.
package org.fenlario.core.aspect;

import java.util.HashMap;

import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AbstractCompletion;

public class SetThreadContextAspect {
    private static final SetThreadContextAspect instance = new SetThreadContextAspect();

    public static SetThreadContextAspect aspectOf() {
        return instance;
    }

    private void restore(AbstractCompletion self) {
        if (self.threadContext != null) {
            HasThreadContextAspect.context.set(new HashMap<>(self.threadContext));
        }
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(AbstractCompletion self) {
        restore(self);
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(AbstractCompletion self) {
        restore(self);
    }
}
