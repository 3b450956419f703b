/*
 * Closure passed to CompletionSingleCallAspect's around advice for the failure body of
 * KvmSecureBootManager$13; it calls fail_aroundBody4 with the error code at state[1].
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmSecureBootManager$13$AjcClosure5 extends AroundClosure {
    public KvmSecureBootManager$13$AjcClosure5(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$13.fail_aroundBody4((KvmSecureBootManager$13)args[0], (ErrorCode)state[1]);
        return null;
    }
}
