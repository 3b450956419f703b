/*
 * Lets around advice proceed into the KVMHost handler for AttachDataVolumeToHostMsg by replaying
 * the call captured in the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.AttachDataVolumeToHostMsg;

public class KVMHost$AjcClosure249 extends AroundClosure {
    public KVMHost$AjcClosure249(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is host, message, join point; run's args are ignored.
        KVMHost.handle_aroundBody248((KVMHost) state[0], (AttachDataVolumeToHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
