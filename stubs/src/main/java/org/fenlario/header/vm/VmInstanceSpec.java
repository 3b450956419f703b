// Stand-in for the management server's VM start: what a VM is to be started with.
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;

public class VmInstanceSpec {
    private VmInstanceInventory vmInventory;
    private String destHostUuid;
    private List<VolumeInventory> destDataVolumes = new ArrayList<>();
    private List<VmNicInventory> destNics = new ArrayList<>();
    private List<String> bootOrders = new ArrayList<>();

    public VmInstanceInventory getVmInventory() {
        return vmInventory;
    }

    public String getDestHostUuid() {
        return destHostUuid;
    }

    public List<VolumeInventory> getDestDataVolumes() {
        return destDataVolumes;
    }

    public List<VmNicInventory> getDestNics() {
        return destNics;
    }

    public List<String> getBootOrders() {
        return bootOrders;
    }
}
