package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.GetVmUptimeMsg;

public
class KVMHost$AjcClosure7
extends AroundClosure {
    /**
     * Ignores argArray and runs the handler body with the stored host and message.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody6((KVMHost)array[0], (GetVmUptimeMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure7(Object[] param) {
        super(param);
    }
}
