package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;

public
class KVMHost$AjcClosure81
extends AroundClosure {
    /**
     * Four-entry state ordered host, message, completion, join point; argArray is never read.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.getVmDeviceAddress_aroundBody80((KVMHost)array[0], (GetVmDeviceAddressMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure81(Object[] param) {
        super(param);
    }
}
