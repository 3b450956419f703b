// Stand-in for the management server's messages.
package org.fenlario.header.vm;

import org.fenlario.header.host.HostMessage;

public class StartVmOnHypervisorMsg extends HostMessage {
    private VmInstanceSpec vmSpec;

    public VmInstanceSpec getVmSpec() {
        return vmSpec;
    }
}
