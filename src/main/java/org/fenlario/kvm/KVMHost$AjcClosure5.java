/*
 * Forwards an around advice's call to KVMHost.handle_aroundBody4, casting state slots 0 to 2 to
 * host, UpdateVmCpuQuotaMsg and join point; run always returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.UpdateVmCpuQuotaMsg;

public
class KVMHost$AjcClosure5
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody4((KVMHost)state[0], (UpdateVmCpuQuotaMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure5(Object[] state) {
        super(state);
    }
}
