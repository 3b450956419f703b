/*
 * Maps a message-bus reply one-to-one onto a Completion: success becomes success, and a failed
 * reply fails the Completion with the reply's ErrorCode. run applies SetThreadContextAspect's
 * before advice and hands {this, reply} in KvmSecureBootExtensions$15$AjcClosure1 to
 * AsyncBackupAspect's around advice, which reaches run_aroundBody0.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootExtensions$15 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    private final Completion completion;
    
    KvmSecureBootExtensions$15(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootExtensions$15$AjcClosure1(new Object[] { this, reply }));
    }

    /**
     * Unlike the sync callbacks, this one does not tolerate a failed reply; its error is passed on
     * unchanged.
     */
    static final void run_aroundBody0(KvmSecureBootExtensions$15 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            self.completion.success();
        } else {
            self.completion.fail(reply.getError());
        }
    }
}
