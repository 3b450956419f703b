/*
 * Forwards an around advice's call to KVMHost.handle_aroundBody62, casting state slots 0 to 2 to
 * host, StartColoSyncMsg and join point; run always returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.StartColoSyncMsg;

public
class KVMHost$AjcClosure63
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody62((KVMHost)state[0], (StartColoSyncMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure63(Object[] state) {
        super(state);
    }
}
