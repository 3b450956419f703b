package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;

public
class KVMHost$AjcClosure77
extends AroundClosure {
    /**
     * The completion at index 2 is passed through as is, so the body decides when it finishes.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.getVmFirstBootDevice_aroundBody76((KVMHost)array[0], (GetVmFirstBootDeviceOnHypervisorMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure77(Object[] param) {
        super(param);
    }
}
