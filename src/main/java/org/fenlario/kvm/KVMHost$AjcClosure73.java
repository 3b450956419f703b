/*
 * Lets an around advice invoke KVMHost.configPrimaryVm_aroundBody72, unpacking state as host,
 * ConfigPrimaryVmMsg, NoErrorCompletion and join point at indexes 0 to 3; run returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.ConfigPrimaryVmMsg;

public
class KVMHost$AjcClosure73
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.configPrimaryVm_aroundBody72((KVMHost)state[0], (ConfigPrimaryVmMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure73(Object[] state) {
        super(state);
    }
}
