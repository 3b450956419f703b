package org.fenlario.kvm.vmfiles.message;

import org.fenlario.header.host.HostMessage;

/**
 * To the host: reads a VM's files there and stores them as the VM's host file records on that
 * host, or, with a backup resource uuid, as backup records under it.
 */
public class SyncVmHostFileFromHostMsg extends HostMessage {
    private final String vmInstanceUuid;
    private final String backupResourceUuid;

    public SyncVmHostFileFromHostMsg(String hostUuid, String vmInstanceUuid, String backupResourceUuid) {
        this.hostUuid = hostUuid;
        this.vmInstanceUuid = vmInstanceUuid;
        this.backupResourceUuid = backupResourceUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public String getBackupResourceUuid() {
        return backupResourceUuid;
    }
}
