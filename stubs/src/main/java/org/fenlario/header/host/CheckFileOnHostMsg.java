// Stand-in for the management server's messages.
package org.fenlario.header.host;

import java.util.List;

public class CheckFileOnHostMsg extends HostMessage {
    private List<String> paths;

    public List<String> getPaths() {
        return paths;
    }
}
