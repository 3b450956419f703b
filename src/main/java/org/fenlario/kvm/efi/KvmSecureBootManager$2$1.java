/*
 * Receives the host's reply to the restore step's write message and hands the outcome to the
 * ReturnValueCompletion built in KvmSecureBootManager$2, which holds the flow trigger. run sets
 * the thread context, then runs the body inside AsyncBackupAspect's around advice.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KvmResponseWrapper;

/**
 * The host's reply to the restore step's write: the agent's answer goes to the completion.
 */
class KvmSecureBootManager$2$1 extends CloudBusCallBack {
    final KvmSecureBootManager$2 outer;
    private final ReturnValueCompletion<KvmResponseWrapper> completion;

    KvmSecureBootManager$2$1(KvmSecureBootManager$2 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion<KvmResponseWrapper> completion) {
        this.outer = outer;
        this.completion = completion;
        super(backup, backups);
        // The thread-context aspect's after advice runs once each callback is built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootManager$2$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(KvmSecureBootManager$2$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // A successful reply must be a KvmResponseWrapper; any other reply type throws
            // ClassCastException here.
            self.completion.success((KvmResponseWrapper) reply);
        } else {
            // The host's error goes on unchanged, so the restore chain fails with it.
            self.completion.fail(reply.getError());
        }
    }
}
