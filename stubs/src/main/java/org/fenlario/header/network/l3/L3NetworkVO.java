// Stand-in for the management server's records: an L3 network, on an L2 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.vo.ResourceVO;

public class L3NetworkVO extends ResourceVO {
    private String l2NetworkUuid;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }
}
