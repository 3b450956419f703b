// Stand-in for the management server's framework: the answer to an API message, published.
package org.fenlario.header.message;

public class APIEvent extends MessageReply {
    private final String apiId;

    public APIEvent(String apiId) {
        this.apiId = apiId;
    }

    public String getApiId() {
        return apiId;
    }
}
