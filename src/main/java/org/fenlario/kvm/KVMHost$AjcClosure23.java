/*
 * Lets around advice proceed into the KVMHost handler for GetHostPowerStatusMsg by replaying the
 * call captured in state.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetHostPowerStatusMsg;

public class KVMHost$AjcClosure23 extends AroundClosure {
    public KVMHost$AjcClosure23(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is host, message, join point; run always returns null.
        KVMHost.handle_aroundBody22((KVMHost) state[0], (GetHostPowerStatusMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
