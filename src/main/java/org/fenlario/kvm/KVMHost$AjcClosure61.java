/*
 * Lets an around advice invoke KVMHost.registerPrimaryVmHeartbeat_aroundBody60, unpacking state as
 * host, RegisterColoPrimaryCheckMsg, NoErrorCompletion and join point at indexes 0 to 3; run
 * ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.RegisterColoPrimaryCheckMsg;

public
class KVMHost$AjcClosure61
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.registerPrimaryVmHeartbeat_aroundBody60((KVMHost)state[0], (RegisterColoPrimaryCheckMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure61(Object[] state) {
        super(state);
    }
}
