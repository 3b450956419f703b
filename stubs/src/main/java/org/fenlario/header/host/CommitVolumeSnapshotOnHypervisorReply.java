// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CommitVolumeSnapshotOnHypervisorReply extends MessageReply {
    private String newVolumeInstallPath;

    public String getNewVolumeInstallPath() {
        return newVolumeInstallPath;
    }

    public void setNewVolumeInstallPath(String newVolumeInstallPath) {
        this.newVolumeInstallPath = newVolumeInstallPath;
    }
}
