/*
 * Completion that moves a workflow step forward once a loop has finished every item. done passes
 * its body through AsyncBackupAspect's around advice by way of a closure, and that body only calls
 * trigger.next().
 */
package org.fenlario.kvm.tpm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmTpmManager$5 extends WhileDoneCompletion {
    final KvmTpmManager manager;
    private final FlowTrigger trigger;

    KvmTpmManager$5(final KvmTpmManager manager, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        this.manager = manager;
        this.trigger = trigger;
        super(backup, backups);
        // Hands the constructed completion to HasThreadContextAspect's after advice; by this point
        // the trigger field is already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new KvmTpmManager$5$AjcClosure1(new Object[] { this, errorCodeList }));
    }

    static final void done_aroundBody0(final KvmTpmManager$5 self, final ErrorCodeList errorCodeList) {
        // errorCodeList is never read, so failures collected in the loop do not stop the flow at
        // this step.
        self.trigger.next();
    }
}
