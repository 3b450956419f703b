// Stand-in for the management server's messages: the answer to taking a VM's volume snapshots.
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.MessageReply;

public class TakeVolumesSnapshotOnKvmReply extends MessageReply {
    private String hostBackupTempResourceUuid;

    public String getHostBackupTempResourceUuid() {
        return hostBackupTempResourceUuid;
    }

    public void setHostBackupTempResourceUuid(String hostBackupTempResourceUuid) {
        this.hostBackupTempResourceUuid = hostBackupTempResourceUuid;
    }
}
