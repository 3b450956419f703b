/*
 * Around-advice closure for KvmTpmManager's AddTpmMsg handler. It reads the manager, the message
 * and the join point from captured state slots 0 to 2 and calls handle_aroundBody0.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.message.AddTpmMsg;

public class KvmTpmManager$AjcClosure1 extends AroundClosure {
    public KvmTpmManager$AjcClosure1(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody0((KvmTpmManager)state[0], (AddTpmMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
