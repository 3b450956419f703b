/*
 * Bus callback for the request that deletes a VM's host secret on one host during TPM removal. A
 * reply first passes the SetThreadContextAspect before advice, then AsyncBackupAspect's around
 * advice, which reaches run_aroundBody0 through a closure. That body logs a failure only as a
 * warning and then signals the loop completion on every path, so a failure on one host never halts
 * cleanup of the remaining hosts.
 */
package org.fenlario.kvm.tpm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;

class KvmTpmManager$6 extends CloudBusCallBack {
    final KvmTpmManager manager;
    /**
     * UUID of the host the delete went to; it is used only in the warning text.
     */
    private final String hostUuid;
    /**
     * Provides vmInstanceUuid for the log message.
     */
    private final KvmTpmManager.RemoveTpmFromVmContext context;
    private final WhileCompletion whileCompletion;

    KvmTpmManager$6(final KvmTpmManager manager, final AsyncBackup backup, final AsyncBackup[] backups, final String hostUuid, final KvmTpmManager.RemoveTpmFromVmContext context, final WhileCompletion whileCompletion) {
        this.manager = manager;
        this.hostUuid = hostUuid;
        this.context = context;
        this.whileCompletion = whileCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmTpmManager$6$AjcClosure1(new Object[] { this, reply }));
    }

    static final void run_aroundBody0(final KvmTpmManager$6 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            final ErrorCode err = reply.getError();
            // Falls back to fixed text when the error or its details are null. For example, a
            // failed reply with no ErrorCode logs "unknown error" instead of throwing a
            // NullPointerException.
            final String errMsg = err != null && err.getDetails() != null ? err.getDetails() : "unknown error";
            KvmTpmManager.logger.warn(String.format("failed to delete host secret on host[uuid:%s] for vm[uuid:%s], continue cleanup: %s", self.hostUuid, self.context.vmInstanceUuid, errMsg));
        }
        // This runs on both success and failure; without it the surrounding loop would never see
        // this host's item as finished.
        self.whileCompletion.done();
    }
}
