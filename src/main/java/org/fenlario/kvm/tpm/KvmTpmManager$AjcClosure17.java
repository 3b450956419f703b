/*
 * Closure for the ResetVmTpmMsg handler. When the around advice proceeds, it unpacks the manager,
 * the message and the join point from captured state and calls handle_aroundBody16.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.additions.ResetVmTpmMsg;

public class KvmTpmManager$AjcClosure17 extends AroundClosure {
    public KvmTpmManager$AjcClosure17(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody16((KvmTpmManager)state[0], (ResetVmTpmMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
