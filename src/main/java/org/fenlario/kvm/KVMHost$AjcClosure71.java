/*
 * Lets an around advice invoke KVMHost.configSecondaryVm_aroundBody70, unpacking state as host,
 * ConfigSecondaryVmMsg, NoErrorCompletion and join point at indexes 0 to 3; run ignores argArray
 * and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.ConfigSecondaryVmMsg;

public
class KVMHost$AjcClosure71
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.configSecondaryVm_aroundBody70((KVMHost)state[0], (ConfigSecondaryVmMsg)state[1], (NoErrorCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure71(Object[] state) {
        super(state);
    }
}
