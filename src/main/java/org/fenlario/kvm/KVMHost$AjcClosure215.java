/*
 * Proceeds into the KVMHost handler for SecretHostGetMsg for around advice, replaying the call
 * held in the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.secret.SecretHostGetMsg;

public class KVMHost$AjcClosure215 extends AroundClosure {
    public KVMHost$AjcClosure215(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order host, message, join point must match the array the closure was built with.
        KVMHost.handle_aroundBody214((KVMHost) state[0], (SecretHostGetMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
