// Stand-in for the management server's messages.
package org.fenlario.header.network.l2;

import java.util.List;

import org.fenlario.header.host.HostMessage;

public class CheckNetworkPhysicalInterfaceMsg extends HostMessage {
    private List<String> physicalInterfaces;

    public List<String> getPhysicalInterfaces() {
        return physicalInterfaces;
    }

    public void setPhysicalInterfaces(List<String> physicalInterfaces) {
        this.physicalInterfaces = physicalInterfaces;
    }
}
