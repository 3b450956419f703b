/*
 * Completion for backing up a VM's host files on the hypervisor. Either way it answers the backup
 * message on the bus: the reply goes unchanged on success and with the error set on failure.
 * Callbacks follow a fixed layering: SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice through AjcClosure3 or AjcClosure7. Next comes
 * CompletionSingleCallAspect's around advice through AjcClosure1 or AjcClosure5, and finally
 * success_aroundBody0 or fail_aroundBody4. Unlike the restore completion it drives no flow
 * trigger, so the sender learns the outcome only from the reply.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmResponseWrapper;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorReply;

class KvmSecureBootManager$14 extends ReturnValueCompletion<KvmResponseWrapper> {
    final KvmSecureBootManager manager;
    private final BackupVmHostFileOnHypervisorMsg val$msg;
    private final BackupVmHostFileOnHypervisorReply val$reply;

    KvmSecureBootManager$14(KvmSecureBootManager manager, AsyncBackup backup, AsyncBackup[] backups, BackupVmHostFileOnHypervisorMsg backupVmHostFileOnHypervisorMsg, BackupVmHostFileOnHypervisorReply backupVmHostFileOnHypervisorReply) {
        this.manager = manager;
        this.val$msg = backupVmHostFileOnHypervisorMsg;
        this.val$reply = backupVmHostFileOnHypervisorReply;
        super(backup, backups);
        // HasThreadContextAspect's after advice runs once the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(KvmResponseWrapper kvmResponseWrapper) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new KvmSecureBootManager$14$AjcClosure3(new Object[]{this, kvmResponseWrapper}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new KvmSecureBootManager$14$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(KvmSecureBootManager$14 self, KvmResponseWrapper kvmResponseWrapper) {
        // The reply is sent as the handler filled it, with the files of the response.
        self.manager.bus.reply(self.val$msg, self.val$reply);
    }

    static final void success_aroundBody2(KvmSecureBootManager$14 self, KvmResponseWrapper kvmResponseWrapper) {
        // Adds the CompletionSingleCallAspect layer between the async backup layer and the success
        // body.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new KvmSecureBootManager$14$AjcClosure1(new Object[]{self, kvmResponseWrapper}));
    }

    static final void fail_aroundBody4(KvmSecureBootManager$14 self, ErrorCode errorCode) {
        // The error is set on the same reply object before sending, so the sender receives a
        // failed reply carrying this error code.
        self.val$reply.setError(errorCode);
        self.manager.bus.reply(self.val$msg, self.val$reply);
    }

    static final void fail_aroundBody6(KvmSecureBootManager$14 self, ErrorCode errorCode) {
        // Adds the CompletionSingleCallAspect layer before the failure body.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new KvmSecureBootManager$14$AjcClosure5(new Object[]{self, errorCode}));
    }
}
