// Stand-in for the management server's messages.
package org.fenlario.header.vm;

import java.util.Map;

import org.fenlario.header.message.MessageReply;

public class GetVmDeviceAddressReply extends MessageReply {
    private Map<String, String> addresses;

    public Map<String, String> getAddresses() {
        return addresses;
    }

    public void setAddresses(Map<String, String> addresses) {
        this.addresses = addresses;
    }
}
