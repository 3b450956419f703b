// Stand-in for the management server's messages.
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class AllocateHostPortReply extends MessageReply {
    private List<Integer> ports;

    public List<Integer> getPorts() {
        return ports;
    }

    public void setPorts(List<Integer> ports) {
        this.ports = ports;
    }
}
