/*
 * Lets around advice proceed into the KVMHost handler for CancelHostTaskMsg by replaying the call
 * held in state.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CancelHostTaskMsg;

public class KVMHost$AjcClosure241 extends AroundClosure {
    public KVMHost$AjcClosure241(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is host, message, join point; run returns null.
        KVMHost.handle_aroundBody240((KVMHost) state[0], (CancelHostTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
