// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetCpuFunctionXmlOnHostReply extends MessageReply {
    private String cpuXml;

    public String getCpuXml() {
        return cpuXml;
    }

    public void setCpuXml(String cpuXml) {
        this.cpuXml = cpuXml;
    }
}
