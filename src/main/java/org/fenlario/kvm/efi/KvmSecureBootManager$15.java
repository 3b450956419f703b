/*
 * Answers a hypervisor host file backup message once the call completes, replying unchanged on
 * success and with the error set on failure. It matches KvmSecureBootManager$14 but calls no
 * aspects, so no thread context is set and no closures wrap the bodies.
 */
package org.fenlario.kvm.efi;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmResponseWrapper;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorReply;

class KvmSecureBootManager$15 extends ReturnValueCompletion<KvmResponseWrapper> {
    final KvmSecureBootManager manager;
    private final BackupVmHostFileOnHypervisorMsg val$msg;
    private final BackupVmHostFileOnHypervisorReply val$reply;

    KvmSecureBootManager$15(KvmSecureBootManager manager, AsyncBackup backup, AsyncBackup[] backups, BackupVmHostFileOnHypervisorMsg backupVmHostFileOnHypervisorMsg, BackupVmHostFileOnHypervisorReply backupVmHostFileOnHypervisorReply) {
        this.manager = manager;
        this.val$msg = backupVmHostFileOnHypervisorMsg;
        this.val$reply = backupVmHostFileOnHypervisorReply;
        super(backup, backups);
    }

    @Override
    public void success(KvmResponseWrapper kvmResponseWrapper) {
        this.manager.bus.reply(this.val$msg, this.val$reply);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Setting the error first turns the same reply object into a failed reply.
        this.val$reply.setError(errorCode);
        this.manager.bus.reply(this.val$msg, this.val$reply);
    }
}
