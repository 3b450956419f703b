/*
 * Callback for one bus reply inside a while loop. If the reply failed, its error is added to the
 * loop's WhileCompletion, and done is called either way.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootManager$1$2 extends CloudBusCallBack {
    final KvmSecureBootManager$1 outer;
    private final WhileCompletion val$whileCompletion;

    KvmSecureBootManager$1$2(KvmSecureBootManager$1 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        this.outer = outer;
        this.val$whileCompletion = whileCompletion;
        super(backup, backups);
    }

    public void run(MessageReply r) {
        if (!r.isSuccess()) {
            this.val$whileCompletion.addError(r.getError());
        }
        // done runs on success and failure alike, so a failed reply still completes this iteration
        // instead of stopping the loop.
        this.val$whileCompletion.done();
    }
}
