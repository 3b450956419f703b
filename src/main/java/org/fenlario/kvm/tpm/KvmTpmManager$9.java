/*
 * Completion for deleting one TPM inside a loop over TPMs. success and fail are both layered: a
 * SetThreadContextAspect before advice runs first, then AsyncBackupAspect's around advice runs
 * closure 3 or 7. That closure's body wraps closure 1 or 5 in CompletionSingleCallAspect's around
 * advice, and only this innermost body does the work. On either outcome the loop completion is
 * signalled, so a failed delete is logged and skipped instead of aborting the remaining TPMs.
 */
package org.fenlario.kvm.tpm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.tpm.entity.TpmInventory;

class KvmTpmManager$9 extends Completion {
    final KvmTpmManager manager;
    /**
     * Loop handle; each path must call done on it exactly once to let the iteration continue.
     */
    private final WhileCompletion whileCompletion;
    /**
     * The TPM being deleted; it is read only to name its VM in the failure log.
     */
    private final TpmInventory tpm;

    KvmTpmManager$9(final KvmTpmManager manager, final AsyncBackup backup, final AsyncBackup[] backups, final WhileCompletion whileCompletion, final TpmInventory tpm) {
        this.manager = manager;
        this.whileCompletion = whileCompletion;
        this.tpm = tpm;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Closure 3 is the outer success layer; it leads to success_aroundBody2 and then to
        // success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new KvmTpmManager$9$AjcClosure3(new Object[] { this }));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Closure 7 carries the error code into fail_aroundBody6, which passes it on to
        // fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new KvmTpmManager$9$AjcClosure7(new Object[] { this, errorCode }));
    }

    static final void success_aroundBody0(final KvmTpmManager$9 self) {
        self.whileCompletion.done();
    }

    static final void success_aroundBody2(final KvmTpmManager$9 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new KvmTpmManager$9$AjcClosure1(new Object[] { self }));
    }

    static final void fail_aroundBody4(final KvmTpmManager$9 self, final ErrorCode errorCode) {
        // For example, a failed delete logs the VM's UUID with the error's readable details, then
        // finishes exactly as the success path does.
        KvmTpmManager.logger.warn(String.format("failed to delete tpm for VM[%s] but still continue: %s", self.tpm.getVmInstanceUuid(), errorCode.getReadableDetails()));
        self.whileCompletion.done();
    }

    static final void fail_aroundBody6(final KvmTpmManager$9 self, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new KvmTpmManager$9$AjcClosure5(new Object[] { self, errorCode }));
    }
}
