// Stand-in for the management server's messages.
package org.fenlario.header.vm;

import org.fenlario.header.message.MessageReply;

public class GetVmUptimeReply extends MessageReply {
    private String uptime;

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
