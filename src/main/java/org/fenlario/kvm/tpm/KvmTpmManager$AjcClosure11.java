/*
 * Closure that runs the BackupTpmEncryptionKeyMsg handler body, handle_aroundBody10. The manager,
 * the message and the join point are all taken from captured state, not from the argument array.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.tpm.message.BackupTpmEncryptionKeyMsg;

public class KvmTpmManager$AjcClosure11 extends AroundClosure {
    public KvmTpmManager$AjcClosure11(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager.handle_aroundBody10((KvmTpmManager)state[0], (BackupTpmEncryptionKeyMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
