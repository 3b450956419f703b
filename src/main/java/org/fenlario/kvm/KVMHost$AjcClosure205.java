/*
 * Proceeds into KVMHost's checkPhysicalInterface body for a single
 * CheckNetworkPhysicalInterfaceMsg, with its NoErrorCompletion, on behalf of around advice.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;

public class KVMHost$AjcClosure205 extends AroundClosure {
    public KVMHost$AjcClosure205(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is host, message, completion, join point; the args given to run are not
        // read.
        KVMHost.checkPhysicalInterface_aroundBody204((KVMHost) state[0], (CheckNetworkPhysicalInterfaceMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
