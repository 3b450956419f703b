/*
 * Closure passed to AsyncBackupAspect's around advice for success in KvmSecureBootManager$13; it
 * calls success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class KvmSecureBootManager$13$AjcClosure3 extends AroundClosure {
    public KvmSecureBootManager$13$AjcClosure3(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$13.success_aroundBody2((KvmSecureBootManager$13)args[0], (KvmResponseWrapper)state[1]);
        return null;
    }
}
