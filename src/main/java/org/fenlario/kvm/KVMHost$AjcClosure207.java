/*
 * Lets around advice proceed into the KVMHost handler for RestartKvmAgentMsg, a message type
 * resolved from this same package.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KVMHost$AjcClosure207 extends AroundClosure {
    public KVMHost$AjcClosure207(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, message, join point; run returns null.
        KVMHost.handle_aroundBody206((KVMHost) state[0], (RestartKvmAgentMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
