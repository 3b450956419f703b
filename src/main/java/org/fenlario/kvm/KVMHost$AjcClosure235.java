/*
 * Proceeds into the KVMHost handler for ShutdownHostMsg for around advice, replaying the call
 * captured in the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ShutdownHostMsg;

public class KVMHost$AjcClosure235 extends AroundClosure {
    public KVMHost$AjcClosure235(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, message, join point; run returns null.
        KVMHost.handle_aroundBody234((KVMHost) state[0], (ShutdownHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
