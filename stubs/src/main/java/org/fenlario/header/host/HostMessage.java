// Stand-in for the management server's framework: a message to one host, sent to its service.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public abstract class HostMessage extends NeedReplyMessage {
    protected String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    @Override
    public String getServiceId() {
        return serviceId != null ? serviceId : hostUuid;
    }
}
