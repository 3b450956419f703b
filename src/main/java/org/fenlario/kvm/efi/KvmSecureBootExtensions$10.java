/*
 * Ends a workflow's failure path by failing a Completion: when the flow reports an error, the body
 * passes the ErrorCode straight to completion.fail and drops the data map. handle applies
 * SetThreadContextAspect's before advice, then wraps {this, errCode, data} in
 * KvmSecureBootExtensions$10$AjcClosure1 for AsyncBackupAspect's around advice, which reaches
 * handle_aroundBody0 through that closure.
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class KvmSecureBootExtensions$10 extends FlowErrorHandler {
    final KvmSecureBootExtensions extensions;
    private final Completion completion;
    
    KvmSecureBootExtensions$10(final KvmSecureBootExtensions extensions, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.extensions = extensions;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new KvmSecureBootExtensions$10$AjcClosure1(new Object[] { this, errCode, data }));
    }

    /**
     * completion.fail is the only effect, so the completion's owner gets the same ErrorCode the
     * flow raised.
     */
    static final void handle_aroundBody0(KvmSecureBootExtensions$10 self, final ErrorCode errCode, final Map data) {
        self.completion.fail(errCode);
    }
}
