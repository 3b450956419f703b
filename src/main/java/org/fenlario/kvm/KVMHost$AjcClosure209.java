/*
 * Proceeds into KVMHost's restartKvmAgentOnHost body, whose first argument is a primitive boolean
 * held boxed in the state array alongside a Completion.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class KVMHost$AjcClosure209 extends AroundClosure {
    public KVMHost$AjcClosure209(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 1 because an Object array cannot hold the
        // primitive directly.
        KVMHost.restartKvmAgentOnHost_aroundBody208((KVMHost) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
