/*
 * Wraps KVMHost.handle_aroundBody54 for an around advice: state holds host, AllocateHostPortMsg
 * and join point at indexes 0 to 2; run ignores argArray and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.AllocateHostPortMsg;

public
class KVMHost$AjcClosure55
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody54((KVMHost)state[0], (AllocateHostPortMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure55(Object[] state) {
        super(state);
    }
}
