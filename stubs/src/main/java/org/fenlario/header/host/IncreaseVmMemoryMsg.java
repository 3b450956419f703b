// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.vm.HostVmMessage;

public class IncreaseVmMemoryMsg extends HostVmMessage {
    private long memorySize;

    public long getMemorySize() {
        return memorySize;
    }
}
