/*
 * Lets an around advice invoke KVMHost.getVmUptime_aroundBody8, unpacking state as host, two
 * Strings, ReturnValueCompletion and join point at indexes 0 to 4; run returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public
class KVMHost$AjcClosure9
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.getVmUptime_aroundBody8((KVMHost)state[0], (String)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }

    public KVMHost$AjcClosure9(Object[] state) {
        super(state);
    }
}
