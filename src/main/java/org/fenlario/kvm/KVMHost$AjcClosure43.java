/*
 * Holds the captured arguments of an advised check of a network's physical interface, so AspectJ
 * around advice can later run the original body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;

public class KVMHost$AjcClosure43 extends AroundClosure {
    public KVMHost$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect slot order host, message, completion, join point; the body returns
        // nothing, so run yields null.
        KVMHost.checkPhysicalInterface_aroundBody42((KVMHost) state[0], (CheckNetworkPhysicalInterfaceMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
