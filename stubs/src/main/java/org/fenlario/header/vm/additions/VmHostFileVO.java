// Stand-in for the management server's records: one of a VM's files on a host, with the content
// last read from it.
package org.fenlario.header.vm.additions;

import org.fenlario.header.vo.ResourceVO;

public class VmHostFileVO extends ResourceVO {
    private String vmInstanceUuid;
    private String hostUuid;
    private VmHostFileType type;
    private String path;
    private String content;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public VmHostFileType getType() {
        return type;
    }

    public void setType(VmHostFileType type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
