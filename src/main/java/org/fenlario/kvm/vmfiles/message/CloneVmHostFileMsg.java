package org.fenlario.kvm.vmfiles.message;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Copies a VM's host file records to a new VM, after syncing them from the hosts that keep them.
 */
public class CloneVmHostFileMsg extends NeedReplyMessage {
    private String srcVmUuid;
    private String dstVmUuid;
    private boolean ignoreSyncError;

    public String getSrcVmUuid() {
        return srcVmUuid;
    }

    public String getDstVmUuid() {
        return dstVmUuid;
    }

    public boolean isIgnoreSyncError() {
        return ignoreSyncError;
    }
}
