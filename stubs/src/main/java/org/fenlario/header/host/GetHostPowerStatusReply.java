// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetHostPowerStatusReply extends MessageReply {
    private String powerStatus;

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }
}
