// Stand-in for the management server's messages.
package org.fenlario.header.tpm.api;

import org.fenlario.header.message.APIEvent;

public class APIRemoveTpmEvent extends APIEvent {
    public APIRemoveTpmEvent(String apiId) {
        super(apiId);
    }
}
