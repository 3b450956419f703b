// Stand-in for the management server's messages.
package org.fenlario.header.host;

import java.util.Map;

import org.fenlario.header.message.MessageReply;

public class CheckFileOnHostReply extends MessageReply {
    private Map<String, Boolean> existPaths;

    public Map<String, Boolean> getExistPaths() {
        return existPaths;
    }

    public void setExistPaths(Map<String, Boolean> existPaths) {
        this.existPaths = existPaths;
    }
}
