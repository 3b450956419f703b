/*
 * Proceeds into KVMHost's cancelJob body, which takes the CancelHostTaskMsg and a
 * ReturnValueCompletion, on behalf of around advice.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.CancelHostTaskMsg;

public class KVMHost$AjcClosure243 extends AroundClosure {
    public KVMHost$AjcClosure243(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots in order host, message, completion, join point; run's args are ignored and
        // null is returned.
        KVMHost.cancelJob_aroundBody242((KVMHost) state[0], (CancelHostTaskMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
