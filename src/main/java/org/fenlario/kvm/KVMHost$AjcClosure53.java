package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CreateCpuFeaturesHistoryMsg;

public
class KVMHost$AjcClosure53
extends AroundClosure {
    /**
     * Ignores argArray and runs the handler body with the stored host and message.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody52((KVMHost)array[0], (CreateCpuFeaturesHistoryMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure53(Object[] param) {
        super(param);
    }
}
