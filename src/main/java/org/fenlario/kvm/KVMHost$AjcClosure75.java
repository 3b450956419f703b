/*
 * Wraps KVMHost.handle_aroundBody74 for an around advice: state holds host,
 * GetVmFirstBootDeviceOnHypervisorMsg and join point at indexes 0 to 2; run ignores argArray and
 * returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;

public
class KVMHost$AjcClosure75
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody74((KVMHost)state[0], (GetVmFirstBootDeviceOnHypervisorMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure75(Object[] state) {
        super(state);
    }
}
