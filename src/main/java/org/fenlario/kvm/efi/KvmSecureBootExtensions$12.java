/*
 * Closes a sync of a VM host file from the VM's last host, taken before an HA start, and never
 * fails it. A failed reply is logged as a warning with vmUuid, finalHostUuid and the error's
 * readable details, and then the Completion succeeds on every path. run applies
 * SetThreadContextAspect's before advice and hands {this, reply} in
 * KvmSecureBootExtensions$12$AjcClosure1 to AsyncBackupAspect's around advice, which reaches
 * run_aroundBody0.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootExtensions$12 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    private final String vmUuid;
    private final String finalHostUuid;
    private final Completion completion;
    
    KvmSecureBootExtensions$12(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final String vmUuid, final String finalHostUuid, final Completion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.vmUuid = vmUuid;
        this.finalHostUuid = finalHostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootExtensions$12$AjcClosure1(new Object[] { this, reply }));
    }

    static final void run_aroundBody0(KvmSecureBootExtensions$12 self, final MessageReply reply) {
        // The failure does not stop the HA start; it is recorded at warn level only.
        if (!reply.isSuccess()) {
            KvmSecureBootExtensions.logger.warn(String.format("failed to sync VM host file[vmUuid=%s] from last host[uuid=%s] before HA start, but tolerated: %s", self.vmUuid, self.finalHostUuid, reply.getError().getReadableDetails()));
        }
        // Runs on both paths, so the caller never sees this sync fail.
        self.completion.success();
    }
}
