// Stand-in for the management server's messages.
package org.fenlario.header.secret;

import org.fenlario.header.message.MessageReply;

public class SecretHostEnsureLuksSecretFileReply extends MessageReply {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
