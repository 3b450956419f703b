/*
 * Wraps KVMHost.handle_aroundBody94 for an around advice: state holds host,
 * VmDirectlyDestroyOnHypervisorMsg and join point at indexes 0 to 2; run ignores argArray and
 * returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;

public
class KVMHost$AjcClosure95
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody94((KVMHost)state[0], (VmDirectlyDestroyOnHypervisorMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure95(Object[] state) {
        super(state);
    }
}
