/*
 * Lets an around advice invoke KVMHost.directlyDestroy_aroundBody92, unpacking state as host,
 * VmDirectlyDestroyOnHypervisorMsg, NoErrorCompletion and join point at indexes 0 to 3; run
 * ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;

public
class KVMHost$AjcClosure93
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.directlyDestroy_aroundBody92((KVMHost)state[0], (VmDirectlyDestroyOnHypervisorMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure93(Object[] state) {
        super(state);
    }
}
