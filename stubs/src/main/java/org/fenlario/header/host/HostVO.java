// Stand-in for the management server's records: a host, with the facts its agent reported.
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.vo.ResourceVO;

public class HostVO extends ResourceVO {
    private String managementIp;
    private String status;
    private String username;
    private String password;
    private int sshPort;
    private int cpuNum;
    private String cpuModelName;
    private long totalMemory;
    private String osDistribution;
    private String osVersion;
    private List<String> storagePaths;

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSshPort() {
        return sshPort;
    }

    public void setSshPort(int sshPort) {
        this.sshPort = sshPort;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public String getCpuModelName() {
        return cpuModelName;
    }

    public void setCpuModelName(String cpuModelName) {
        this.cpuModelName = cpuModelName;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getOsDistribution() {
        return osDistribution;
    }

    public void setOsDistribution(String osDistribution) {
        this.osDistribution = osDistribution;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public List<String> getStoragePaths() {
        return storagePaths;
    }

    public void setStoragePaths(List<String> storagePaths) {
        this.storagePaths = storagePaths;
    }
}
