// Stand-in for the management server's messages.
package org.fenlario.header.tpm.message;

import org.fenlario.header.message.NeedReplyMessage;

public class RemoveTpmMsg extends NeedReplyMessage {
    private String tpmUuid;

    public String getTpmUuid() {
        return tpmUuid;
    }

    public void setTpmUuid(String tpmUuid) {
        this.tpmUuid = tpmUuid;
    }
}
