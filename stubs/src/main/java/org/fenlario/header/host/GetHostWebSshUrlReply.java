// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetHostWebSshUrlReply extends MessageReply {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
