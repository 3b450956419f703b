// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class TakeSnapshotOnHypervisorReply extends MessageReply {
    private String snapshotInstallPath;

    public String getSnapshotInstallPath() {
        return snapshotInstallPath;
    }

    public void setSnapshotInstallPath(String snapshotInstallPath) {
        this.snapshotInstallPath = snapshotInstallPath;
    }
}
