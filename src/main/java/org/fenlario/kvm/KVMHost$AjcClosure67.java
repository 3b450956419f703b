/*
 * Wraps KVMHost.handle_aroundBody66 for an around advice: state holds host, ConfigSecondaryVmMsg
 * and join point at indexes 0 to 2; run ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ConfigSecondaryVmMsg;

public
class KVMHost$AjcClosure67
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody66((KVMHost)state[0], (ConfigSecondaryVmMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure67(Object[] state) {
        super(state);
    }
}
