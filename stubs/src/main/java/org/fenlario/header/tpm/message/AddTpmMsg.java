// Stand-in for the management server's messages: resourceUuid, when given, is the new TPM's uuid.
package org.fenlario.header.tpm.message;

import org.fenlario.header.message.NeedReplyMessage;

public class AddTpmMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private String resourceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }
}
