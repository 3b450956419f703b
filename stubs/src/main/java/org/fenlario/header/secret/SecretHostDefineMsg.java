// Stand-in for the management server's messages: defines a VM's secret (purpose "vtpm" or "luks")
// on a host; without a uuid or value, the host keeps the secret's own or makes a new one.
package org.fenlario.header.secret;

import org.fenlario.header.host.HostMessage;

public class SecretHostDefineMsg extends HostMessage {
    private String vmInstanceUuid;
    private String purpose;
    private String secretUuid;
    private String secretValue;

    public SecretHostDefineMsg() {
    }

    public SecretHostDefineMsg(String hostUuid, String vmInstanceUuid, String purpose, String secretUuid, String secretValue) {
        this.hostUuid = hostUuid;
        this.vmInstanceUuid = vmInstanceUuid;
        this.purpose = purpose;
        this.secretUuid = secretUuid;
        this.secretValue = secretValue;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSecretUuid() {
        return secretUuid;
    }

    public String getSecretValue() {
        return secretValue;
    }
}
