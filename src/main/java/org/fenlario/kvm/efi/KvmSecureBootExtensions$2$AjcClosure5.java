/*
 * Proceeds into KvmSecureBootExtensions$2.fail_aroundBody4 for an around advice, passing the
 * object from args[0] and the ErrorCode held in state[1], then returns null.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmSecureBootExtensions$2$AjcClosure5 extends AroundClosure {
    public KvmSecureBootExtensions$2$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootExtensions$2.fail_aroundBody4((KvmSecureBootExtensions$2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
