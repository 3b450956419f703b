// Stand-in for the management server's messages.
package org.fenlario.header.tpm.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.tpm.entity.TpmInventory;

public class APIAddTpmEvent extends APIEvent {
    private TpmInventory inventory;

    public APIAddTpmEvent(String apiId) {
        super(apiId);
    }

    public TpmInventory getInventory() {
        return inventory;
    }

    public void setInventory(TpmInventory inventory) {
        this.inventory = inventory;
    }
}
