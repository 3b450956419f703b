// Stand-in for the management server's messages.
package org.fenlario.header.host;

public class CancelHostTaskMsg extends HostMessage {
    private String cancellationApiId;

    public String getCancellationApiId() {
        return cancellationApiId;
    }
}
