/*
 * Forwards an around advice's call to KVMHost.handle_aroundBody86, casting state slots 0 to 2 to
 * host, GetKVMHostDownloadCredentialMsg and join point; run returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class KVMHost$AjcClosure87
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody86((KVMHost)state[0], (GetKVMHostDownloadCredentialMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure87(Object[] state) {
        super(state);
    }
}
