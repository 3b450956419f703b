/*
 * Maps a message-bus reply onto a Completion, success to success and failure to fail with the
 * reply's error. Unlike the other callbacks here, neither its constructor nor run invokes any
 * aspect advice, so the mapping runs directly inside run.
 */
package org.fenlario.kvm.efi;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class KvmSecureBootExtensions$16 extends CloudBusCallBack {
    final KvmSecureBootExtensions extensions;
    private final Completion completion;
    
    KvmSecureBootExtensions$16(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.completion = completion;
    }
    
    public void run(final MessageReply reply) {
        if (reply.isSuccess()) {
            this.completion.success();
        } else {
            this.completion.fail(reply.getError());
        }
    }
}
