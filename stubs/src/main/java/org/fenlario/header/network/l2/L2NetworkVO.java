// Stand-in for the management server's records: an L2 network and its type.
package org.fenlario.header.network.l2;

import org.fenlario.header.vo.ResourceVO;

public class L2NetworkVO extends ResourceVO {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
