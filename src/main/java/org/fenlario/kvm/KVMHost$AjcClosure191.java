/*
 * Lets around advice proceed into the CheckNetworkPhysicalInterfaceMsg handler on KVMHost using
 * the call captured when the closure was built.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;

public class KVMHost$AjcClosure191 extends AroundClosure {
    public KVMHost$AjcClosure191(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts each state slot back to its parameter type; a slot holding another type throws
        // ClassCastException here.
        KVMHost.handle_aroundBody190((KVMHost) state[0], (CheckNetworkPhysicalInterfaceMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
