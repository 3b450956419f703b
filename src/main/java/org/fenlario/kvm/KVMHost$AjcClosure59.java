/*
 * Wraps KVMHost.handle_aroundBody58 for an around advice: state holds host,
 * RegisterColoPrimaryCheckMsg and join point at indexes 0 to 2; run ignores argArray and returns
 * null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.RegisterColoPrimaryCheckMsg;

public
class KVMHost$AjcClosure59
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody58((KVMHost)state[0], (RegisterColoPrimaryCheckMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure59(Object[] state) {
        super(state);
    }
}
