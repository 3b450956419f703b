/*
 * Lets AsyncBackupAspect's around advice proceed into
 * KvmSecureBootExtensions$10.handle_aroundBody0, passing the handler from args[0], the ErrorCode
 * from state[1] and the data map from state[2], then returns null.
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmSecureBootExtensions$10$AjcClosure1 extends AroundClosure {
    public KvmSecureBootExtensions$10$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootExtensions$10.handle_aroundBody0((KvmSecureBootExtensions$10)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
