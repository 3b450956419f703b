/*
 * Completion for restoring a VM's host files from a snapshot group. Success logs the VM and
 * snapshot group and moves the flow trigger on; failure fails the trigger with an operation error
 * that keeps the original cause. Each callback passes through layers in a fixed order:
 * SetThreadContextAspect's before advice, AsyncBackupAspect's around advice through one closure,
 * CompletionSingleCallAspect's around advice through a second closure, and only then the body. So
 * success runs success, AjcClosure3, success_aroundBody2, AjcClosure1, success_aroundBody0. Fail
 * runs the matching chain through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.additions.RestoreVmHostFileMsg;
import org.fenlario.kvm.KvmResponseWrapper;

class KvmSecureBootManager$13 extends ReturnValueCompletion<KvmResponseWrapper> {
    final KvmSecureBootManager manager;
    private final RestoreVmHostFileMsg val$msg;
    private final FlowTrigger val$trigger;

    KvmSecureBootManager$13(KvmSecureBootManager manager, AsyncBackup backup, AsyncBackup[] backups, RestoreVmHostFileMsg restoreVmHostFileMsg, FlowTrigger flowTrigger) {
        this.manager = manager;
        this.val$msg = restoreVmHostFileMsg;
        this.val$trigger = flowTrigger;
        super(backup, backups);
        // Runs HasThreadContextAspect's after advice once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(KvmResponseWrapper kvmResponseWrapper) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new KvmSecureBootManager$13$AjcClosure3(new Object[]{this, kvmResponseWrapper}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new KvmSecureBootManager$13$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(KvmSecureBootManager$13 self, KvmResponseWrapper kvmResponseWrapper) {
        KvmSecureBootManager.logger.info(String.format("success to restore host files for VM[uuid:%s] from snapshot group[uuid:%s]", self.val$msg.getVmInstanceUuid(), self.val$msg.getSnapshotGroupUuid()));
        // next lets the surrounding flow continue; the response wrapper itself is not read.
        self.val$trigger.next();
    }

    static final void success_aroundBody2(KvmSecureBootManager$13 self, KvmResponseWrapper kvmResponseWrapper) {
        // Wraps the success body in CompletionSingleCallAspect's around advice, inside the
        // AsyncBackupAspect layer that called this method.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new KvmSecureBootManager$13$AjcClosure1(new Object[]{self, kvmResponseWrapper}));
    }

    static final void fail_aroundBody4(KvmSecureBootManager$13 self, ErrorCode errorCode) {
        // The new error names the VM uuid and carries the received error code as its cause.
        self.val$trigger.fail(Platform.operr("failed to restore host files for VM[uuid:%s]", self.val$msg.getVmInstanceUuid()).withCause(errorCode));
    }

    static final void fail_aroundBody6(KvmSecureBootManager$13 self, ErrorCode errorCode) {
        // Wraps the failure body in CompletionSingleCallAspect's around advice, mirroring the
        // success path.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new KvmSecureBootManager$13$AjcClosure5(new Object[]{self, errorCode}));
    }
}
