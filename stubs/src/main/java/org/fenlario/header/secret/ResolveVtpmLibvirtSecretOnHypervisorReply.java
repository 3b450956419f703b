// Stand-in for the management server's messages.
package org.fenlario.header.secret;

import org.fenlario.header.message.MessageReply;

public class ResolveVtpmLibvirtSecretOnHypervisorReply extends MessageReply {
    private String secretUuid;

    public String getSecretUuid() {
        return secretUuid;
    }

    public void setSecretUuid(String secretUuid) {
        this.secretUuid = secretUuid;
    }
}
