// Stand-in for the management server's messages: clears the TPM state of a VM on its host.
package org.fenlario.header.vm.additions;

import org.fenlario.header.message.NeedReplyMessage;

public class ResetVmTpmMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private String hostUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }
}
