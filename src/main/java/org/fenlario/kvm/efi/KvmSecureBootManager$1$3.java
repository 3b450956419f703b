/*
 * Ends the host file sync loop for a clone request. With no errors gathered it moves the flow on.
 * Otherwise the message's ignoreSyncError flag decides whether the errors are logged and the flow
 * continues, or the flow fails.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.utils.CollectionUtils;

class KvmSecureBootManager$1$3 extends WhileDoneCompletion {
    final KvmSecureBootManager$1 outer;
    private final FlowTrigger val$trigger;
    private final CloneVmHostFileMsg val$msg;

    KvmSecureBootManager$1$3(KvmSecureBootManager$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, CloneVmHostFileMsg cloneVmHostFileMsg) {
        this.outer = outer;
        this.val$trigger = flowTrigger;
        this.val$msg = cloneVmHostFileMsg;
        super(backup, backups);
    }

    public void done(ErrorCodeList errorCodeList) {
        // A null list and an empty list both count as success.
        if (errorCodeList == null || errorCodeList.isEmpty()) {
            this.val$trigger.next();
        } else {
            // Each cause's readable details become one line, so two failed syncs give two lines
            // joined by a newline.
            String details = String.join("\n", CollectionUtils.transform(errorCodeList.getCauses(), ErrorCode::getReadableDetails));
            if (this.val$msg.isIgnoreSyncError()) {
                KvmSecureBootManager.logger.warn(String.format("failed to sync host file for VM[uuid=%s] but ignoreSyncError=true, continue:\n%s", this.val$msg.getSrcVmUuid(), details));
                this.val$trigger.next();
            } else {
                // The whole error list is kept as the cause of the flow failure, not just its
                // first entry.
                this.val$trigger.fail(Platform.operr("failed to sync host file for VM[uuid=%s]", this.val$msg.getSrcVmUuid()).withCause(errorCodeList));
            }
        }
    }
}
