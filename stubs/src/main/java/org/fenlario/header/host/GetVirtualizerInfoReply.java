// Stand-in for the management server's messages.
package org.fenlario.header.host;

import java.util.Map;

import org.fenlario.header.message.MessageReply;

public class GetVirtualizerInfoReply extends MessageReply {
    private String version;
    private Map<String, String> vmVersions;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, String> getVmVersions() {
        return vmVersions;
    }

    public void setVmVersions(Map<String, String> vmVersions) {
        this.vmVersions = vmVersions;
    }
}
