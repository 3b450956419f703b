// Stand-in for the management server's messages: pull a VM volume's snapshots above base.
package org.fenlario.header.host;

import org.fenlario.header.vm.HostVmMessage;

public class PullVolumeSnapshotOnHypervisorMsg extends HostVmMessage {
    private String volumeUuid;
    private String base;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public String getBase() {
        return base;
    }
}
