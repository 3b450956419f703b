package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;

public
class KVMHost$AjcClosure95
extends AroundClosure {
    /**
     * State order must stay host, message, join point, or the casts fail at runtime.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody94((KVMHost)array[0], (VmDirectlyDestroyOnHypervisorMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure95(Object[] param) {
        super(param);
    }
}
