// Stand-in for the management server's records: a host.
package org.fenlario.header.host;

import org.fenlario.header.vo.ResourceVO;

public class HostVO extends ResourceVO {
    private String managementIp;

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }
}
