/*
 * Completes one flow step of the snapshot-group revert in KvmSecureBootExtensions, where it is the
 * completion given to syncVmHostFile. Building it runs the thread-context aspect's after advice.
 * success and fail each first set the thread context, then pass a closure to AsyncBackupAspect's
 * around advice. The body methods hold the work: the outer layer wraps the call in
 * CompletionSingleCallAspect's around advice, and the inner layer moves the flow trigger.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Completion of a flow step: success advances the trigger, failure fails it.
 */
class KvmSecureBootExtensions$2 extends Completion {
    final KvmSecureBootExtensions extensions;
    private final FlowTrigger trigger;

    KvmSecureBootExtensions$2(KvmSecureBootExtensions extensions, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        // The backup is the revert's outer completion, and the array is empty.
        super(backup, backups);
        this.extensions = extensions;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new KvmSecureBootExtensions$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new KvmSecureBootExtensions$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(KvmSecureBootExtensions$2 self) {
        // Moves the chain past its last step, so the done handler succeeds the revert's
        // completion.
        self.trigger.next();
    }

    static final void success_aroundBody2(KvmSecureBootExtensions$2 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new KvmSecureBootExtensions$2$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(KvmSecureBootExtensions$2 self, ErrorCode errorCode) {
        // Fails the chain with the sync error, which sends control to the chain's error handler
        // instead of the done handler.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(KvmSecureBootExtensions$2 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new KvmSecureBootExtensions$2$AjcClosure5(new Object[]{self, errorCode}));
    }
}
