package org.fenlario.kvm.vmfiles.message;

import org.fenlario.header.host.HostMessage;

/**
 * Reads a VM's files on a host and keeps them as backups under the resource (a snapshot group);
 * the reply carries them.
 */
public class BackupVmHostFileOnHypervisorMsg extends HostMessage {
    private String vmInstanceUuid;
    private String resourceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }
}
