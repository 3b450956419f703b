package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;

/**
 * Closure for the start VM handler; advice calls run to proceed into the
 * real body.
 */
public class KVMHost$AjcClosure189 extends AroundClosure {
    public KVMHost$AjcClosure189(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses captured state, not args; slots must stay host, message, join point or the casts
        // fail.
        KVMHost.handle_aroundBody188((KVMHost) state[0], (StartVmOnHypervisorMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
