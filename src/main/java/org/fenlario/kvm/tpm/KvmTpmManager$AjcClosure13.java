/*
 * Closure that runs the RestoreTpmEncryptionKeyMsg handler body, handle_aroundBody12. The manager,
 * the message and the join point come from captured state, not from the argument array.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.message.RestoreTpmEncryptionKeyMsg;

public class KvmTpmManager$AjcClosure13 extends AroundClosure {
    public KvmTpmManager$AjcClosure13(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody12((KvmTpmManager)state[0], (RestoreTpmEncryptionKeyMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
