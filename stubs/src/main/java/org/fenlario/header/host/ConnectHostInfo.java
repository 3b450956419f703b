// Stand-in for the management server's records: what the server knows when it connects a host.
package org.fenlario.header.host;

public class ConnectHostInfo {
    private boolean newAdded;

    public boolean isNewAdded() {
        return newAdded;
    }
}
