package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;

public
class KVMHost$AjcClosure79
extends AroundClosure {
    /**
     * Returns null because the handler body returns nothing; argArray is ignored.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody78((KVMHost)array[0], (GetVmDeviceAddressMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure79(Object[] param) {
        super(param);
    }
}
