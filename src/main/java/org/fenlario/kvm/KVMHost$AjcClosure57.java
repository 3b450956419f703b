package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckHostCapacityMsg;

public
class KVMHost$AjcClosure57
extends AroundClosure {
    /**
     * Reads state in the order host, message, join point; argArray is never used.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody56((KVMHost)array[0], (CheckHostCapacityMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure57(Object[] param) {
        super(param);
    }
}
