/*
 * Closure passed to AsyncBackupAspect's around advice for success in KvmSecureBootManager$14; it
 * calls success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class KvmSecureBootManager$14$AjcClosure3 extends AroundClosure {
    public KvmSecureBootManager$14$AjcClosure3(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$14.success_aroundBody2((KvmSecureBootManager$14)args[0], (KvmResponseWrapper)state[1]);
        return null;
    }
}
