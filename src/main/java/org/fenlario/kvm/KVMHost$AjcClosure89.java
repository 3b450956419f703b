package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.IncreaseVmCpuMsg;

public
class KVMHost$AjcClosure89
extends AroundClosure {
    /**
     * Reads host, message and join point from state, in that order.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody88((KVMHost)array[0], (IncreaseVmCpuMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure89(Object[] param) {
        super(param);
    }
}
