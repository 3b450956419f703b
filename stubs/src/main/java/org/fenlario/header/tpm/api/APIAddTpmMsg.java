// Stand-in for the management server's messages: resourceUuid, when given, is the new TPM's uuid.
package org.fenlario.header.tpm.api;

import org.fenlario.header.message.APIMessage;

public class APIAddTpmMsg extends APIMessage {
    private String vmInstanceUuid;
    private String resourceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }
}
