/*
 * Closure that runs the APIGetTpmCapabilityMsg handler body, handle_aroundBody20. The manager, the
 * message and the join point are all read from captured state.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.api.APIGetTpmCapabilityMsg;

public class KvmTpmManager$AjcClosure21 extends AroundClosure {
    public KvmTpmManager$AjcClosure21(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody20((KvmTpmManager)state[0], (APIGetTpmCapabilityMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
