// Stand-in for the management server's messages: a message to a host about one of its VMs.
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;

public abstract class HostVmMessage extends HostMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
