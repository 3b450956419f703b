/*
 * Wraps KVMHost.handle_aroundBody82 for an around advice: state holds host, GetVirtualizerInfoMsg
 * and join point at indexes 0 to 2; run ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetVirtualizerInfoMsg;

public
class KVMHost$AjcClosure83
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody82((KVMHost)state[0], (GetVirtualizerInfoMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure83(Object[] state) {
        super(state);
    }
}
