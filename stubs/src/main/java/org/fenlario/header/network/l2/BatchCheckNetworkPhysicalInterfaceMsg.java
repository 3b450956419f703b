// Stand-in for the management server's messages.
package org.fenlario.header.network.l2;

import java.util.List;

import org.fenlario.header.host.HostMessage;

public class BatchCheckNetworkPhysicalInterfaceMsg extends HostMessage {
    private List<String> hostUuids;
    private List<String> physicalInterfaces;

    public List<String> getHostUuids() {
        return hostUuids;
    }

    public List<String> getPhysicalInterfaces() {
        return physicalInterfaces;
    }
}
