package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.RegisterColoPrimaryCheckMsg;

public
class KVMHost$AjcClosure61
extends AroundClosure {
    /**
     * State holds four entries here: host, message, completion and join point, in that order.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.registerPrimaryVmHeartbeat_aroundBody60((KVMHost)array[0], (RegisterColoPrimaryCheckMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure61(Object[] param) {
        super(param);
    }
}
