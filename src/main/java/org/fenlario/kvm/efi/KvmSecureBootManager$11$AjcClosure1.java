/*
 * Closure passed to AsyncBackupAspect's around advice for KvmSecureBootManager$11.handle; it calls
 * handle_aroundBody0 with the handler, the error code at state[1] and the Map at state[2].
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmSecureBootManager$11$AjcClosure1 extends AroundClosure {
    public KvmSecureBootManager$11$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$11.handle_aroundBody0((KvmSecureBootManager$11)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
