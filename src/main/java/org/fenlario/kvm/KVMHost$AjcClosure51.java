/*
 * Wraps KVMHost.handle_aroundBody50 for an around advice: state holds host,
 * GetCpuFunctionXmlOnHostMsg and join point at indexes 0 to 2, and run ignores argArray, returning
 * null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostMsg;

public
class KVMHost$AjcClosure51
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody50((KVMHost)state[0], (GetCpuFunctionXmlOnHostMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure51(Object[] state) {
        super(state);
    }
}
