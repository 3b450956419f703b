/*
 * Around-advice closure for the APIRemoveTpmMsg handler. It unpacks the manager, the message and
 * the join point from captured state and runs handle_aroundBody24.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.api.APIRemoveTpmMsg;

public class KvmTpmManager$AjcClosure25 extends AroundClosure {
    public KvmTpmManager$AjcClosure25(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody24((KvmTpmManager)state[0], (APIRemoveTpmMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
