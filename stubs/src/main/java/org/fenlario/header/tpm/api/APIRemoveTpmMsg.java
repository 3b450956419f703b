// Stand-in for the management server's messages.
package org.fenlario.header.tpm.api;

import org.fenlario.header.message.APIMessage;

public class APIRemoveTpmMsg extends APIMessage {
    private String tpmUuid;

    public String getTpmUuid() {
        return tpmUuid;
    }
}
