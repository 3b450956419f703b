/*
 * Closure passed to AsyncBackupAspect's around advice for fail in KvmSecureBootManager$13; it
 * calls fail_aroundBody6, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmSecureBootManager$13$AjcClosure7 extends AroundClosure {
    public KvmSecureBootManager$13$AjcClosure7(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$13.fail_aroundBody6((KvmSecureBootManager$13)args[0], (ErrorCode)state[1]);
        return null;
    }
}
