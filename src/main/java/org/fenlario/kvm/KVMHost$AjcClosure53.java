/*
 * Wraps KVMHost.handle_aroundBody52 for an around advice: state holds host,
 * CreateCpuFeaturesHistoryMsg and join point at indexes 0 to 2; run ignores argArray and returns
 * null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CreateCpuFeaturesHistoryMsg;

public
class KVMHost$AjcClosure53
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody52((KVMHost)state[0], (CreateCpuFeaturesHistoryMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure53(Object[] state) {
        super(state);
    }
}
