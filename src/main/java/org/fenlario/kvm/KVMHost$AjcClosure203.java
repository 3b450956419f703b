/*
 * Lets around advice proceed into KVMHost's batchCheckPhysicalInterface body, passing the batch
 * interface-check message and the NoErrorCompletion captured with it in the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.network.l2.BatchCheckNetworkPhysicalInterfaceMsg;

public class KVMHost$AjcClosure203 extends AroundClosure {
    public KVMHost$AjcClosure203(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects four state slots in the order host, message, completion, join point; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        KVMHost.batchCheckPhysicalInterface_aroundBody202((KVMHost) state[0], (BatchCheckNetworkPhysicalInterfaceMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
