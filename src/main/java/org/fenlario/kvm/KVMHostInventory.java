package org.fenlario.kvm;

import org.fenlario.header.host.HostVO;

/**
 * A KVM host as the extension emitter and the extensions see it.
 */
public class KVMHostInventory {
    private final String uuid;

    KVMHostInventory(HostVO vo) {
        uuid = vo.getUuid();
    }

    public String getUuid() {
        return uuid;
    }
}
