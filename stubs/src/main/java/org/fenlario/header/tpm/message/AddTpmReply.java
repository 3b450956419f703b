// Stand-in for the management server's messages.
package org.fenlario.header.tpm.message;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tpm.entity.TpmInventory;

public class AddTpmReply extends MessageReply {
    private TpmInventory inventory;

    public TpmInventory getInventory() {
        return inventory;
    }

    public void setInventory(TpmInventory inventory) {
        this.inventory = inventory;
    }
}
