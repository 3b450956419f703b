// Stand-in for the management server's messages.
package org.fenlario.header.vm;

public class UpdateVmCpuQuotaMsg extends HostVmMessage {
    private int cpuQuota;

    public int getCpuQuota() {
        return cpuQuota;
    }
}
