/*
 * A host message carrying a VM uuid and a list of backup file records to write for it.
 */
package org.fenlario.kvm.vmfiles.message;

import java.util.List;

import org.fenlario.header.host.HostMessage;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;

/**
 * To the host: writes backed-up files there as the VM's files.
 */
public class WriteVmHostFileToHostMsg extends HostMessage {
    private final String vmInstanceUuid;
    private final List<VmHostBackupFileVO> files;

    /**
     * hostUuid is the inherited HostMessage field; the list is kept by reference, not copied.
     */
    public WriteVmHostFileToHostMsg(String hostUuid, String vmInstanceUuid, List<VmHostBackupFileVO> files) {
        this.hostUuid = hostUuid;
        this.vmInstanceUuid = vmInstanceUuid;
        this.files = files;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public List<VmHostBackupFileVO> getFiles() {
        return files;
    }
}
