/*
 * Wraps KVMHost.handle_aroundBody78 for an around advice: state holds host, GetVmDeviceAddressMsg
 * and join point at indexes 0 to 2; run ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;

public
class KVMHost$AjcClosure79
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody78((KVMHost)state[0], (GetVmDeviceAddressMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure79(Object[] state) {
        super(state);
    }
}
