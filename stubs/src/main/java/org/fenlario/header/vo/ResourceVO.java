// Stand-in for the management server's records: every record has a uuid.
package org.fenlario.header.vo;

public class ResourceVO {
    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
