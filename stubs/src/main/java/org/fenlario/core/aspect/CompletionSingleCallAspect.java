// Stand-in for the management server's aspect: only the first success or fail of a completion
// runs its body.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.AbstractCompletion;

public class CompletionSingleCallAspect {
    private static final CompletionSingleCallAspect instance = new CompletionSingleCallAspect();

    public static CompletionSingleCallAspect aspectOf() {
        return instance;
    }

    private void around(AbstractCompletion self, AroundClosure closure) {
        if (self.called.compareAndSet(false, true)) {
            AsyncBackupAspect.proceed(closure, self);
        }
    }

    public void ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }
}
