// Stand-in for the management server's messages.
package org.fenlario.header.tpm.api;

import org.fenlario.header.message.APIMessage;

public class APIGetTpmCapabilityMsg extends APIMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
