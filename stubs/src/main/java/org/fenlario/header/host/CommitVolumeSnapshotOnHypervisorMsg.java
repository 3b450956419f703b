// Stand-in for the management server's messages: commit a VM volume's snapshots from top into base.
package org.fenlario.header.host;

import org.fenlario.header.vm.HostVmMessage;

public class CommitVolumeSnapshotOnHypervisorMsg extends HostVmMessage {
    private String volumeUuid;
    private String top;
    private String base;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public String getTop() {
        return top;
    }

    public String getBase() {
        return base;
    }
}
