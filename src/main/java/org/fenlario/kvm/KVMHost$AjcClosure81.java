/*
 * Lets an around advice invoke KVMHost.getVmDeviceAddress_aroundBody80, unpacking state as host,
 * GetVmDeviceAddressMsg, NoErrorCompletion and join point at indexes 0 to 3; run ignores argArray
 * and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;

public
class KVMHost$AjcClosure81
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.getVmDeviceAddress_aroundBody80((KVMHost)state[0], (GetVmDeviceAddressMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure81(Object[] state) {
        super(state);
    }
}
