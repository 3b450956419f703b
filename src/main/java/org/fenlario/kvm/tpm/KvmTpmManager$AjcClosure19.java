/*
 * Closure for resetVmTpm, which takes four state slots: the manager, the ResetVmTpmContext, the
 * Completion to report to, and the join point in slot 3. It calls resetVmTpm_aroundBody18.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class KvmTpmManager$AjcClosure19 extends AroundClosure {
    public KvmTpmManager$AjcClosure19(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.resetVmTpm_aroundBody18((KvmTpmManager)state[0], (KvmTpmManager.ResetVmTpmContext)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
