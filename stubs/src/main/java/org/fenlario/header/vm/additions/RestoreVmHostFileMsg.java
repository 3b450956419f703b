// Stand-in for the management server's messages: write a VM's files backed up for a snapshot group
// back to its host.
package org.fenlario.header.vm.additions;

import org.fenlario.header.host.HostMessage;

public class RestoreVmHostFileMsg extends HostMessage {
    private String vmInstanceUuid;
    private String snapshotGroupUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getSnapshotGroupUuid() {
        return snapshotGroupUuid;
    }

    public void setSnapshotGroupUuid(String snapshotGroupUuid) {
        this.snapshotGroupUuid = snapshotGroupUuid;
    }
}
