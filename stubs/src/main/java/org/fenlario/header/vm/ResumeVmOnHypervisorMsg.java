// Stand-in for the management server's messages.
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;

public class ResumeVmOnHypervisorMsg extends HostMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
