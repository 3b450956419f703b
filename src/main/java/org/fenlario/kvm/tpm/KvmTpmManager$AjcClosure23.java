/*
 * Around-advice closure for the APIAddTpmMsg handler. It takes the manager, the message and the
 * join point from state slots 0 to 2 and calls handle_aroundBody22.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.api.APIAddTpmMsg;

public class KvmTpmManager$AjcClosure23 extends AroundClosure {
    public KvmTpmManager$AjcClosure23(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody22((KvmTpmManager)state[0], (APIAddTpmMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
