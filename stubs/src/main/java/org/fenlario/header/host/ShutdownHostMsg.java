// Stand-in for the management server's messages.
package org.fenlario.header.host;

public class ShutdownHostMsg extends HostMessage {
    private boolean force;

    public boolean isForce() {
        return force;
    }
}
