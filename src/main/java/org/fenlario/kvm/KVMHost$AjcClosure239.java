/*
 * Proceeds into KVMHost's handleShutdownHostByAgent body with the ShutdownHostMsg and
 * NoErrorCompletion captured in state, on behalf of around advice.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.ShutdownHostMsg;

public class KVMHost$AjcClosure239 extends AroundClosure {
    public KVMHost$AjcClosure239(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, message, completion, join point; run's args are not read and null is
        // returned.
        KVMHost.handleShutdownHostByAgent_aroundBody238((KVMHost) state[0], (ShutdownHostMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
