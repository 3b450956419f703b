// Stand-in for the management server's records: a backed-up copy of a VM's file, kept under the
// uuid of the resource it was backed up for (a VM, a snapshot group or a temporary resource).
package org.fenlario.header.vm.additions;

import org.fenlario.header.vo.ResourceVO;

public class VmHostBackupFileVO extends ResourceVO {
    private String resourceUuid;
    private VmHostFileType type;
    private String path;
    private String content;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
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
