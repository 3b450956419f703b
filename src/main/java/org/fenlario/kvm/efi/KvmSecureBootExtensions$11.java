/*
 * Finishes a sync of a VM host file from a host and never fails it: the Completion gets success
 * whatever the reply says. A failed reply is only logged as a warning naming vmUuid, hostUuid and
 * the error's readable details. run applies SetThreadContextAspect's before advice and passes
 * {this, reply} in KvmSecureBootExtensions$11$AjcClosure1 to AsyncBackupAspect's around advice,
 * which reaches run_aroundBody0.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootExtensions$11 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    private final String vmUuid;
    private final String hostUuid;
    private final Completion completion;
    
    KvmSecureBootExtensions$11(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final String vmUuid, final String hostUuid, final Completion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.vmUuid = vmUuid;
        this.hostUuid = hostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootExtensions$11$AjcClosure1(new Object[] { this, reply }));
    }

    static final void run_aroundBody0(KvmSecureBootExtensions$11 self, final MessageReply reply) {
        // A failed sync is tolerated: the warning is its only trace, and the caller's flow carries
        // on as though it had succeeded.
        if (!reply.isSuccess()) {
            KvmSecureBootExtensions.logger.warn(String.format("failed to sync VM host file[vmUuid=%s] from host[uuid=%s] but still continue: %s", self.vmUuid, self.hostUuid, reply.getError().getReadableDetails()));
        }
        // Reached on both paths, so completion.fail is never called from this callback.
        self.completion.success();
    }
}
