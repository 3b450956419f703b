// Stand-in for the management server's messages: writes a VM's "luks" secret to a file on a host.
package org.fenlario.header.secret;

import org.fenlario.header.host.HostMessage;

public class SecretHostEnsureLuksSecretFileMsg extends HostMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
