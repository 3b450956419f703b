/*
 * Forwards an around advice's call to KVMHost.handle_aroundBody88, casting state slots 0 to 2 to
 * host, IncreaseVmCpuMsg and join point; run always returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.IncreaseVmCpuMsg;

public
class KVMHost$AjcClosure89
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody88((KVMHost)state[0], (IncreaseVmCpuMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure89(Object[] state) {
        super(state);
    }
}
