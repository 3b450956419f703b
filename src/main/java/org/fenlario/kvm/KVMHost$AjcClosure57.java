/*
 * Wraps KVMHost.handle_aroundBody56 for an around advice: state holds host, CheckHostCapacityMsg
 * and join point at indexes 0 to 2; run ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckHostCapacityMsg;

public
class KVMHost$AjcClosure57
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody56((KVMHost)state[0], (CheckHostCapacityMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure57(Object[] state) {
        super(state);
    }
}
