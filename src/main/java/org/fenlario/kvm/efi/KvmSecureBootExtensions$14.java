/*
 * Finishes the backup host file sync that goes with an online volume snapshot. On a successful
 * reply it stores tempResourceUuid on the TakeVolumesSnapshotOnKvmReply as its host backup temp
 * resource uuid and logs at debug level. On a failed reply it logs a warning and leaves that reply
 * untouched. Either way the Completion gets success, so the snapshot does not fail over this sync.
 * run applies SetThreadContextAspect's before advice and passes {this, reply} in
 * KvmSecureBootExtensions$14$AjcClosure1 to AsyncBackupAspect's around advice.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;

class KvmSecureBootExtensions$14 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    /**
     * The snapshot reply is shared with the caller and changed in place here, so whoever reads it
     * afterwards sees the recorded temp resource uuid.
     */
    private final TakeVolumesSnapshotOnKvmReply treply;
    private final String tempResourceUuid;
    private final String vmUuid;
    private final Completion completion;
    
    KvmSecureBootExtensions$14(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final TakeVolumesSnapshotOnKvmReply treply, final String tempResourceUuid, final String vmUuid, final Completion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.treply = treply;
        this.tempResourceUuid = tempResourceUuid;
        this.vmUuid = vmUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootExtensions$14$AjcClosure1(new Object[] { this, reply }));
    }

    static final void run_aroundBody0(KvmSecureBootExtensions$14 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            // Set only on success, so after a failed sync treply keeps whatever value it held
            // before.
            self.treply.setHostBackupTempResourceUuid(self.tempResourceUuid);
            KvmSecureBootExtensions.logger.debug(String.format("synced backup host files for vm[uuid:%s] to VmHostBackupFileVO[resourceUuid:%s]", self.vmUuid, self.tempResourceUuid));
        } else {
            KvmSecureBootExtensions.logger.warn(String.format("failed to sync backup host files for vm[uuid:%s] during online snapshot, but tolerated: %s", self.vmUuid, reply.getError().getReadableDetails()));
        }
        self.completion.success();
    }
}
