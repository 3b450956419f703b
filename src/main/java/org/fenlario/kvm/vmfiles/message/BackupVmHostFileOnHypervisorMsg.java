package org.fenlario.kvm.vmfiles.message;

import org.fenlario.header.host.HostMessage;

/**
 * Reads a VM's files on a host; the reply carries them.
 */
public class BackupVmHostFileOnHypervisorMsg extends HostMessage {
    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
