/*
 * Holds the captured arguments of an advised ping hook so AspectJ around advice can later run the
 * original body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class KVMHost$AjcClosure45 extends AroundClosure {
    public KVMHost$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // There are only three slots here, so the join point sits at index 2.
        KVMHost.pingHook_aroundBody44((KVMHost) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
