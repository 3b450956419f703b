/*
 * Flow error handler for a clone host file request. It puts the flow's error on the prepared reply
 * and sends that reply back on the bus. handle sets thread context through SetThreadContextAspect
 * first. It then runs the body inside AsyncBackupAspect's around advice via a closure holding the
 * handler, the error and the data map.
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileReply;

class KvmSecureBootManager$11 extends FlowErrorHandler {
    final KvmSecureBootManager manager;
    private final CloneVmHostFileReply val$reply;
    private final CloneVmHostFileMsg val$msg;

    KvmSecureBootManager$11(KvmSecureBootManager manager, AsyncBackup backup, AsyncBackup[] backups, CloneVmHostFileReply cloneVmHostFileReply, CloneVmHostFileMsg cloneVmHostFileMsg) {
        this.manager = manager;
        this.val$reply = cloneVmHostFileReply;
        this.val$msg = cloneVmHostFileMsg;
        super(backup, backups);
        // HasThreadContextAspect's after advice runs once the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new KvmSecureBootManager$11$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(KvmSecureBootManager$11 self, ErrorCode errCode, Map data) {
        // Setting the error before replying is what marks the reply as failed for the sender; the
        // map argument is not used.
        self.val$reply.setError(errCode);
        self.manager.bus.reply(self.val$msg, self.val$reply);
    }
}
