// Stand-in for the management server's messages.
package org.fenlario.header.secret;

import org.fenlario.header.host.HostMessage;

public class SecretHostDeleteMsg extends HostMessage {
    private String vmInstanceUuid;
    private String purpose;

    public SecretHostDeleteMsg() {
    }

    public SecretHostDeleteMsg(String hostUuid, String vmInstanceUuid, String purpose) {
        this.hostUuid = hostUuid;
        this.vmInstanceUuid = vmInstanceUuid;
        this.purpose = purpose;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getPurpose() {
        return purpose;
    }
}
