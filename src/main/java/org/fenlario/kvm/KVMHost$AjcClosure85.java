/*
 * Lets an around advice invoke KVMHost.getVirtualizerInfo_aroundBody84, unpacking state as host,
 * GetVirtualizerInfoMsg, NoErrorCompletion and join point at indexes 0 to 3; run ignores argArray
 * and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.GetVirtualizerInfoMsg;

public
class KVMHost$AjcClosure85
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.getVirtualizerInfo_aroundBody84((KVMHost)state[0], (GetVirtualizerInfoMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure85(Object[] state) {
        super(state);
    }
}
