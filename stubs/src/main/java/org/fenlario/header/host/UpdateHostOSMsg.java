// Stand-in for the management server's messages.
package org.fenlario.header.host;

import java.util.List;

public class UpdateHostOSMsg extends HostMessage {
    private String releaseVersion;
    private List<String> updatePackages;

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public List<String> getUpdatePackages() {
        return updatePackages;
    }
}
