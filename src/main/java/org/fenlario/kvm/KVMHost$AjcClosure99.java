/*
 * Wraps KVMHost.handle_aroundBody98 for an around advice: state holds host,
 * GetVmConsoleAddressFromHostMsg and join point at indexes 0 to 2; run ignores argArray and
 * returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;

public
class KVMHost$AjcClosure99
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody98((KVMHost)state[0], (GetVmConsoleAddressFromHostMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure99(Object[] state) {
        super(state);
    }
}
