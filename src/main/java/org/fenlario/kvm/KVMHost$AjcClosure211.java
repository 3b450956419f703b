/*
 * Proceeds into KVMHost's anyRunningTasksOnHost body, which takes no message, only a
 * ReturnValueCompletion, on behalf of around advice.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class KVMHost$AjcClosure211 extends AroundClosure {
    public KVMHost$AjcClosure211(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Here the completion sits in slot 1 and the join point in slot 2; run returns null.
        KVMHost.anyRunningTasksOnHost_aroundBody210((KVMHost) state[0], (ReturnValueCompletion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
