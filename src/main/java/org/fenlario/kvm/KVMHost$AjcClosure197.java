/*
 * Proceeds into the KVMHost handler for PauseVmOnHypervisorMsg on behalf of around advice, using
 * the host, message and join point captured in state.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;

public class KVMHost$AjcClosure197 extends AroundClosure {
    public KVMHost$AjcClosure197(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing from run's args is used, so values the advice passes to proceed do not reach the
        // handler.
        KVMHost.handle_aroundBody196((KVMHost) state[0], (PauseVmOnHypervisorMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
