// Stand-in for the management server's messages.
package org.fenlario.header.secret;

import org.fenlario.header.message.MessageReply;

public class SecretHostGetReply extends MessageReply {
    private String secretUuid;
    private String secretValue;

    public String getSecretUuid() {
        return secretUuid;
    }

    public String getSecretValue() {
        return secretValue;
    }

    public void setSecretUuid(String secretUuid) {
        this.secretUuid = secretUuid;
    }

    public void setSecretValue(String secretValue) {
        this.secretValue = secretValue;
    }
}
