// Stand-in for the management server's records: the CPU features a host had at one time.
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.vo.ResourceVO;

public class CpuFeaturesHistoryVO extends ResourceVO {
    private String hostUuid;
    private String cpuModelName;
    private List<String> features;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getCpuModelName() {
        return cpuModelName;
    }

    public void setCpuModelName(String cpuModelName) {
        this.cpuModelName = cpuModelName;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }
}
