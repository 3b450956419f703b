/*
 * Closure passed to CompletionSingleCallAspect's around advice for the failure body of
 * KvmSecureBootManager$14; it calls fail_aroundBody4 with the error code at state[1].
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmSecureBootManager$14$AjcClosure5 extends AroundClosure {
    public KvmSecureBootManager$14$AjcClosure5(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$14.fail_aroundBody4((KvmSecureBootManager$14)args[0], (ErrorCode)state[1]);
        return null;
    }
}
