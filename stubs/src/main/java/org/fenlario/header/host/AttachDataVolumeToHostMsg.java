// Stand-in for the management server's messages.
package org.fenlario.header.host;

public class AttachDataVolumeToHostMsg extends HostMessage {
    private String volumeUuid;
    private String installPath;
    private String mountPath;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public String getMountPath() {
        return mountPath;
    }
}
