/*
 * Turns a message-bus reply into the next workflow move: a successful reply calls next on the
 * FlowTrigger, and any other reply calls fail with the reply's error. run applies
 * SetThreadContextAspect's before advice, then hands the body to AsyncBackupAspect's around advice
 * as a KvmSecureBootExtensions$1$AjcClosure1 holding {this, reply}. That advice reaches
 * run_aroundBody0 through the closure.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootExtensions$1 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    private final FlowTrigger trigger;
    
    KvmSecureBootExtensions$1(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.extensions = extensions;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmSecureBootExtensions$1$AjcClosure1(new Object[] { this, reply }));
    }

    /**
     * Exactly one of next or fail runs for each reply, so the flow is either advanced or failed,
     * never both.
     */
    static final void run_aroundBody0(KvmSecureBootExtensions$1 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            self.trigger.next();
            return;
        }
        self.trigger.fail(reply.getError());
    }
}
