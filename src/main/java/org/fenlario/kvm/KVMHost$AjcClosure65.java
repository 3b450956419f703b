/*
 * Lets an around advice invoke KVMHost.startColoSync_aroundBody64, unpacking state as host,
 * StartColoSyncMsg, NoErrorCompletion and join point at indexes 0 to 3; run returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.StartColoSyncMsg;

public
class KVMHost$AjcClosure65
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.startColoSync_aroundBody64((KVMHost)state[0], (StartColoSyncMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure65(Object[] state) {
        super(state);
    }
}
