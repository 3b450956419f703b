package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostMsg;

public
class KVMHost$AjcClosure51
extends AroundClosure {
    /**
     * State order must stay host, message, join point, or the casts fail.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody50((KVMHost)array[0], (GetCpuFunctionXmlOnHostMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure51(Object[] param) {
        super(param);
    }
}
