// Stand-in for the management server's messages.
package org.fenlario.header.tpm.message;

import org.fenlario.header.message.NeedReplyMessage;

public class RestoreTpmEncryptionKeyMsg extends NeedReplyMessage {
    private String tpmUuid;
    private String hostUuid;

    public String getTpmUuid() {
        return tpmUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }
}
