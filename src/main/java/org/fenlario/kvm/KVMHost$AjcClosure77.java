/*
 * Lets an around advice invoke KVMHost.getVmFirstBootDevice_aroundBody76, unpacking state as host,
 * GetVmFirstBootDeviceOnHypervisorMsg, NoErrorCompletion and join point at indexes 0 to 3; run
 * ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;

public
class KVMHost$AjcClosure77
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.getVmFirstBootDevice_aroundBody76((KVMHost)state[0], (GetVmFirstBootDeviceOnHypervisorMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure77(Object[] state) {
        super(state);
    }
}
