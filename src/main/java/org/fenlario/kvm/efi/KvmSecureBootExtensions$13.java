/*
 * Closes a sync of a VM host file from the destination host after migration and signals the end
 * through a NoErrorCompletion's done. A failed reply is only logged as a warning with vmUuid,
 * destHostUuid and the error's readable details, and done is called either way. run applies
 * SetThreadContextAspect's before advice and passes {this, reply} in
 * KvmSecureBootExtensions$13$AjcClosure1 to AsyncBackupAspect's around advice, which reaches
 * run_aroundBody0.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootExtensions$13 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    private final String vmUuid;
    private final String destHostUuid;
    private final NoErrorCompletion completion;
    
    KvmSecureBootExtensions$13(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final String vmUuid, final String destHostUuid, final NoErrorCompletion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.vmUuid = vmUuid;
        this.destHostUuid = destHostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootExtensions$13$AjcClosure1(new Object[] { this, reply }));
    }

    static final void run_aroundBody0(KvmSecureBootExtensions$13 self, final MessageReply reply) {
        // Nothing about the failure is passed to the caller; this warning is the only record of
        // the failed sync.
        if (!reply.isSuccess()) {
            KvmSecureBootExtensions.logger.warn(String.format("failed to sync VM host file[vmUuid=%s] from host[uuid=%s] after migration, but tolerated: %s", self.vmUuid, self.destHostUuid, reply.getError().getReadableDetails()));
        }
        // done takes no result, so the caller cannot tell a success from a tolerated failure.
        self.completion.done();
    }
}
