/*
 * Carries a host's management address, SSH port, user name and password back to the sender of
 * GetKVMHostDownloadCredentialMsg; KVMHost fills it from the stored host record.
 */
package org.fenlario.kvm;

import org.fenlario.header.message.MessageReply;

/**
 * The login of a host, from its record.
 */
public class GetKVMHostDownloadCredentialReply extends MessageReply {
    private String hostname;
    /**
     * A primitive, so a reply that only carries the deleted-host error reads 0 here rather than
     * null.
     */
    private int sshPort;
    private String username;
    private String password;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getSshPort() {
        return sshPort;
    }

    public void setSshPort(int sshPort) {
        this.sshPort = sshPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
