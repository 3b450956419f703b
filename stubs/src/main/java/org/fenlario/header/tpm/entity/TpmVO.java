// Stand-in for the management server's records: a VM's TPM, with the backup of its encryption key.
package org.fenlario.header.tpm.entity;

import org.fenlario.header.vo.ResourceVO;

public class TpmVO extends ResourceVO {
    private String vmInstanceUuid;
    private String keyBackup;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getKeyBackup() {
        return keyBackup;
    }

    public void setKeyBackup(String keyBackup) {
        this.keyBackup = keyBackup;
    }
}
