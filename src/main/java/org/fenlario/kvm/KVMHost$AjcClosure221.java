/*
 * Lets around advice proceed into KVMHost's handler for SecretHostDefineMsg by replaying the
 * captured call.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.secret.SecretHostDefineMsg;

public class KVMHost$AjcClosure221 extends AroundClosure {
    public KVMHost$AjcClosure221(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is host, message, join point; the null return carries no result to the
        // advice.
        KVMHost.handle_aroundBody220((KVMHost) state[0], (SecretHostDefineMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
