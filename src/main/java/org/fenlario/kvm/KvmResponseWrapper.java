package org.fenlario.kvm;

import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.additions.VmHostFileVO;

/**
 * The agent's answer about a VM's files on a host, as KVMHost replies it to the managers.
 */
public class KvmResponseWrapper extends MessageReply {
    private List<VmHostFileVO> files;

    public List<VmHostFileVO> getFiles() {
        return files;
    }

    public void setFiles(List<VmHostFileVO> files) {
        this.files = files;
    }
}
