package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.RegisterColoPrimaryCheckMsg;

public
class KVMHost$AjcClosure59
extends AroundClosure {
    /**
     * Replays the handler body with state captured when the closure was built.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody58((KVMHost)array[0], (RegisterColoPrimaryCheckMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure59(Object[] param) {
        super(param);
    }
}
