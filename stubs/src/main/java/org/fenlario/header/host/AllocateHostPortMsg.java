// Stand-in for the management server's messages.
package org.fenlario.header.host;

public class AllocateHostPortMsg extends HostMessage {
    private int allocateCount;

    public int getAllocateCount() {
        return allocateCount;
    }
}
