/*
 * Handles the bus reply to a remove-TPM request by copying any error into the waiting API event
 * and then publishing that event. The caller therefore gets exactly one event, whether the removal
 * succeeded or failed.
 */
package org.fenlario.kvm.tpm;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tpm.api.APIRemoveTpmEvent;

class KvmTpmManager$47 extends CloudBusCallBack {
    final KvmTpmManager manager;
    private final APIRemoveTpmEvent event;

    KvmTpmManager$47(final KvmTpmManager manager, final AsyncBackup backup, final AsyncBackup[] backups, final APIRemoveTpmEvent event) {
        this.manager = manager;
        this.event = event;
        super(backup, backups);
    }

    @Override
    public void run(final MessageReply reply) {
        if (!reply.isSuccess()) {
            this.event.setError(reply.getError());
        }
        // Publishing happens on both paths, so a failed reply reaches the caller as the same event
        // carrying the error set above.
        KvmTpmManager._access$1(this.manager).publish(this.event);
    }
}
