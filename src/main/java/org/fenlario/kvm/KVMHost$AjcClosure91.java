/*
 * Wraps KVMHost.handle_aroundBody90 for an around advice: state holds host, IncreaseVmMemoryMsg
 * and join point at indexes 0 to 2; run ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.IncreaseVmMemoryMsg;

public
class KVMHost$AjcClosure91
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody90((KVMHost)state[0], (IncreaseVmMemoryMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure91(Object[] state) {
        super(state);
    }
}
