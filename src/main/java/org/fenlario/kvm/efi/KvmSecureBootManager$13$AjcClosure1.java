/*
 * Closure passed to CompletionSingleCallAspect's around advice for the success body of
 * KvmSecureBootManager$13; it calls success_aroundBody0 with the response wrapper at state[1].
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class KvmSecureBootManager$13$AjcClosure1 extends AroundClosure {
    public KvmSecureBootManager$13$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$13.success_aroundBody0((KvmSecureBootManager$13)args[0], (KvmResponseWrapper)state[1]);
        return null;
    }
}
