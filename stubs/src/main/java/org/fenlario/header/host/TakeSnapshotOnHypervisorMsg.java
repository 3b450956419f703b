// Stand-in for the management server's messages: take a snapshot of a VM's volume.
package org.fenlario.header.host;

import org.fenlario.header.vm.HostVmMessage;

public class TakeSnapshotOnHypervisorMsg extends HostVmMessage {
    private String volumeUuid;
    private String installPath;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public String getInstallPath() {
        return installPath;
    }
}
