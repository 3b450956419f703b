/*
 * Reply to BackupVmHostFileOnHypervisorMsg carrying the VM host file records it produced.
 */
package org.fenlario.kvm.vmfiles.message;

import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.additions.VmHostFileVO;

public class BackupVmHostFileOnHypervisorReply extends MessageReply {
    /**
     * Null until setFiles is called.
     */
    private List<VmHostFileVO> files;

    public List<VmHostFileVO> getFiles() {
        return files;
    }

    public void setFiles(List<VmHostFileVO> files) {
        this.files = files;
    }
}
