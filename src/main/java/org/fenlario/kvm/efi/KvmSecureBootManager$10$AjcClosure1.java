/*
 * Closure passed to AsyncBackupAspect's around advice for KvmSecureBootManager$10.handle; it calls
 * handle_aroundBody0 with the handler and the Map at state[1].
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmSecureBootManager$10$AjcClosure1 extends AroundClosure {
    public KvmSecureBootManager$10$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$10.handle_aroundBody0((KvmSecureBootManager$10)args[0], (Map)state[1]);
        return null;
    }
}
