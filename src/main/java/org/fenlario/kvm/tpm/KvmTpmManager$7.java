/*
 * Loop-end completion that advances a workflow trigger once all iterations are done. Its done
 * routes through AsyncBackupAspect's around advice to a static body that simply calls next().
 */
package org.fenlario.kvm.tpm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmTpmManager$7 extends WhileDoneCompletion {
    final KvmTpmManager manager;
    private final FlowTrigger trigger;

    KvmTpmManager$7(final KvmTpmManager manager, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        this.manager = manager;
        this.trigger = trigger;
        super(backup, backups);
        // Passes the finished object to HasThreadContextAspect's after advice, after trigger has
        // been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new KvmTpmManager$7$AjcClosure1(new Object[] { this, errorCodeList }));
    }

    static final void done_aroundBody0(final KvmTpmManager$7 self, final ErrorCodeList errorCodeList) {
        // The error list is ignored, so per-item failures never fail this flow step.
        self.trigger.next();
    }
}
