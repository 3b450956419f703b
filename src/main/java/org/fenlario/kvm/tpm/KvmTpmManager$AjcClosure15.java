/*
 * Closure through which the around advice runs handle_aroundBody14 for DeleteTpmKeyBackupMsg. It
 * takes its manager, message and join point from captured state slots 0 to 2.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.message.DeleteTpmKeyBackupMsg;

public class KvmTpmManager$AjcClosure15 extends AroundClosure {
    public KvmTpmManager$AjcClosure15(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody14((KvmTpmManager)state[0], (DeleteTpmKeyBackupMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
