// Stand-in for the management server's records: a TPM as the API shows it.
package org.fenlario.header.tpm.entity;

public class TpmInventory {
    private String uuid;
    private String vmInstanceUuid;

    public static TpmInventory valueOf(TpmVO vo) {
        TpmInventory inv = new TpmInventory();
        inv.uuid = vo.getUuid();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }
}
