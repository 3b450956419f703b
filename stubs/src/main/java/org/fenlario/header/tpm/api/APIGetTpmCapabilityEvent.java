// Stand-in for the management server's messages: whether the VM has a TPM.
package org.fenlario.header.tpm.api;

import org.fenlario.header.message.APIEvent;

public class APIGetTpmCapabilityEvent extends APIEvent {
    private boolean enabled;

    public APIGetTpmCapabilityEvent(String apiId) {
        super(apiId);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
