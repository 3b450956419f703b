// Stand-in for the management server's records: a VM's network card.
package org.fenlario.header.vm;

public class VmNicInventory {
    private String uuid;
    private String mac;
    private String l3NetworkUuid;

    public String getUuid() {
        return uuid;
    }

    public String getMac() {
        return mac;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }
}
