/*
 * Proceeds into the KVMHost handler for SecretHostEnsureLuksSecretFileMsg on behalf of around
 * advice, rebuilding the static call from the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.secret.SecretHostEnsureLuksSecretFileMsg;

public class KVMHost$AjcClosure219 extends AroundClosure {
    public KVMHost$AjcClosure219(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects host, message, join point in slots 0 to 2; values passed to run are unused.
        KVMHost.handle_aroundBody218((KVMHost) state[0], (SecretHostEnsureLuksSecretFileMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
