/*
 * Forwards an around advice's call to KVMHost.handle_aroundBody68, casting state slots 0 to 2 to
 * host, ConfigPrimaryVmMsg and join point; run always returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ConfigPrimaryVmMsg;

public
class KVMHost$AjcClosure69
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody68((KVMHost)state[0], (ConfigPrimaryVmMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure69(Object[] state) {
        super(state);
    }
}
