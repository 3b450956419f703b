// Stand-in for the management server's aspect: a new callback keeps the thread context of the
// thread that made it.
package org.fenlario.header;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.core.AbstractCompletion;

public class HasThreadContextAspect {
    public static final ThreadLocal<Map<String, String>> context = ThreadLocal.withInitial(HashMap::new);
    private static final HasThreadContextAspect instance = new HasThreadContextAspect();

    public static HasThreadContextAspect aspectOf() {
        return instance;
    }

    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(AbstractCompletion self) {
        self.threadContext = new HashMap<>(context.get());
    }
}
