/*
 * Proceeds into KVMHost's checkConnectConditions body with the ConnectHostInfo and Completion
 * captured in state, for around advice wrapping that call.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.ConnectHostInfo;

public class KVMHost$AjcClosure231 extends AroundClosure {
    public KVMHost$AjcClosure231(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order host, connect info, completion, join point matches the layout used by
        // closures 227 and 233.
        KVMHost.checkConnectConditions_aroundBody230((KVMHost) state[0], (ConnectHostInfo) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
