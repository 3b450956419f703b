/*
 * Proceeds into the KVMHost handler for SecretHostDeleteMsg for around advice, using the state
 * captured when the closure was built.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.secret.SecretHostDeleteMsg;

public class KVMHost$AjcClosure223 extends AroundClosure {
    public KVMHost$AjcClosure223(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads host, message and join point from slots 0 to 2 and ignores run's args.
        KVMHost.handle_aroundBody222((KVMHost) state[0], (SecretHostDeleteMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
