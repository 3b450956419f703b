// Stand-in for the management server's records: a VM as the plug-in sees it.
package org.fenlario.header.vm;

public class VmInstanceInventory {
    private String uuid;
    private String name;
    private String hostUuid;
    private String lastHostUuid;
    private int cpuNum;
    private long memorySize;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public String getLastHostUuid() {
        return lastHostUuid;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public long getMemorySize() {
        return memorySize;
    }
}
