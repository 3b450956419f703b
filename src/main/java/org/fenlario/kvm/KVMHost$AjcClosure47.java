/*
 * Holds the captured arguments of an advised continue-connect call so AspectJ around advice can
 * later run the original body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class KVMHost$AjcClosure47 extends AroundClosure {
    public KVMHost$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean argument is stored boxed in the Object array, so Conversions.booleanValue
        // unboxes it before the call.
        KVMHost.continueConnect_aroundBody46((KVMHost) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
