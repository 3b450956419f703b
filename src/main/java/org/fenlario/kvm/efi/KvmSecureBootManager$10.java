/*
 * Flow done handler for a clone host file request; when the flow finishes, it sends the prepared
 * reply back on the bus. handle first runs SetThreadContextAspect's before advice. It then hands
 * the real body to AsyncBackupAspect's around advice through a closure built as {this, data}.
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileReply;

class KvmSecureBootManager$10 extends FlowDoneHandler {
    final KvmSecureBootManager manager;
    private final CloneVmHostFileMsg val$msg;
    private final CloneVmHostFileReply val$reply;

    KvmSecureBootManager$10(KvmSecureBootManager manager, AsyncBackup backup, AsyncBackup[] backups, CloneVmHostFileMsg cloneVmHostFileMsg, CloneVmHostFileReply cloneVmHostFileReply) {
        this.manager = manager;
        this.val$msg = cloneVmHostFileMsg;
        this.val$reply = cloneVmHostFileReply;
        super(backup, backups);
        // Runs HasThreadContextAspect's after advice once this handler's fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new KvmSecureBootManager$10$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(KvmSecureBootManager$10 self, Map data) {
        // The reply goes out with no error set, which reports the clone as successful; the flow
        // data map is not read.
        self.manager.bus.reply(self.val$msg, self.val$reply);
    }
}
