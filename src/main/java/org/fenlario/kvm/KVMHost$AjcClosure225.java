/*
 * Lets around advice proceed into KVMHost's deleteTakeOverFlag body, which takes only a Completion
 * besides the host.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class KVMHost$AjcClosure225 extends AroundClosure {
    public KVMHost$AjcClosure225(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, completion, join point; run returns null whatever the body does.
        KVMHost.deleteTakeOverFlag_aroundBody224((KVMHost) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
