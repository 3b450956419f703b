// Stand-in for the management server's messages: its settings go to the agent as they are.
package org.fenlario.header.host;

import org.fenlario.header.vm.HostVmMessage;

public class StartColoSyncMsg extends HostVmMessage {
    private String secondaryVmHostIp;
    private int checkpointDelay;
}
