/*
 * Proceeds into KVMHost's updateOsHook body with the UpdateHostOSMsg and Completion captured in
 * state, for around advice wrapping that call.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.UpdateHostOSMsg;

public class KVMHost$AjcClosure247 extends AroundClosure {
    public KVMHost$AjcClosure247(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, message, completion, join point; run returns null.
        KVMHost.updateOsHook_aroundBody246((KVMHost) state[0], (UpdateHostOSMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
