// Stand-in for the management server's messages: asks a host for the uuid of a VM's vTPM secret.
package org.fenlario.header.secret;

import org.fenlario.header.host.HostMessage;

public class ResolveVtpmLibvirtSecretOnHypervisorMsg extends HostMessage {
    private String vmInstanceUuid;

    public ResolveVtpmLibvirtSecretOnHypervisorMsg() {
    }

    public ResolveVtpmLibvirtSecretOnHypervisorMsg(String hostUuid, String vmInstanceUuid) {
        this.hostUuid = hostUuid;
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
