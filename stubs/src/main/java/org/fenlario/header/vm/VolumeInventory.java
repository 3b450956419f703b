// Stand-in for the management server's records: a volume as the plug-in sees it.
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;

public class VolumeInventory {
    private String uuid;
    private String installPath;
    private List<String> systemTags = new ArrayList<>();
    private boolean useVirtioSCSI;

    public String getUuid() {
        return uuid;
    }

    public String getInstallPath() {
        return installPath;
    }

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setUseVirtioSCSI(boolean useVirtioSCSI) {
        this.useVirtioSCSI = useVirtioSCSI;
    }
}
