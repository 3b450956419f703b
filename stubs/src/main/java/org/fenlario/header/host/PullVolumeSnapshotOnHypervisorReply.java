// Stand-in for the management server's messages.
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class PullVolumeSnapshotOnHypervisorReply extends MessageReply {
    private List<String> chain;

    public List<String> getChain() {
        return chain;
    }

    public void setChain(List<String> chain) {
        this.chain = chain;
    }
}
