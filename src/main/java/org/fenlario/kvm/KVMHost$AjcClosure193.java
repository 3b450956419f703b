/*
 * Proceeds into the KVMHost handler for BatchCheckNetworkPhysicalInterfaceMsg, rebuilding the
 * static call from the captured state array for around advice.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.BatchCheckNetworkPhysicalInterfaceMsg;

public class KVMHost$AjcClosure193 extends AroundClosure {
    public KVMHost$AjcClosure193(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is host, message, join point; this must match how the closure's creator
        // filled the array.
        KVMHost.handle_aroundBody192((KVMHost) state[0], (BatchCheckNetworkPhysicalInterfaceMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
