/*
 * Receives the source host's vTPM secret UUID, stores it in the migration context, then asks
 * KvmTpmExtensions to prepare the destination secret and relays that outcome to the wrapped
 * completion. Both success and fail first set the thread context. Each then passes through an
 * async-backup advice and a single-call advice, by way of closures, before reaching successBody or
 * failBody. The closures pick the completion back up from the arguments the advice proceeds with.
 */
package org.fenlario.kvm.tpm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SourceSecretUuidCompletion extends ReturnValueCompletion<String> {
    /**
     * Used in successBody to start preparing the destination secret.
     */
    final KvmTpmExtensions extensions;
    private final VtpmMigratePreAgentContext ctx;
    /**
     * The outer completion that successBody and failBody report to.
     */
    private final Completion completion;

    SourceSecretUuidCompletion(KvmTpmExtensions extensions, AsyncBackup asyncBackup,
                               AsyncBackup[] asyncBackups,
                               VtpmMigratePreAgentContext ctx, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.extensions = extensions;
        this.ctx = ctx;
        this.completion = completion;
        // Runs the thread-context after-construction advice on this object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String sourceSecretUuid) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SuccessAsyncBackupClosure(new Object[]{this, sourceSecretUuid}));
    }

    /**
     * The UUID must be stored in ctx before prepareDestinationVtpmSecret is called, since the same
     * ctx is passed to that call.
     */
    static final void successBody(final SourceSecretUuidCompletion self, String sourceSecretUuid) {
        self.ctx.setSourceSecretUuid(sourceSecretUuid);
        // The inner completion only forwards success or the error code to the outer completion.
        self.extensions.prepareDestinationVtpmSecret(self.ctx, new Completion(self.completion) {
            @Override
            public void success() {
                self.completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                self.completion.fail(errorCode);
            }
        });
    }

    // runs successBody under the single-call guard
    static final void successSingleCallBody(SourceSecretUuidCompletion self, String sourceSecretUuid) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SuccessSingleCallClosure(new Object[]{self, sourceSecretUuid}));
    }

    static final void failBody(SourceSecretUuidCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    // runs failBody under the single-call guard
    static final void failSingleCallBody(SourceSecretUuidCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new FailSingleCallClosure(new Object[]{self, errorCode}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Mirrors success: thread context, then async-backup advice, then single-call advice, then
        // failBody.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new FailAsyncBackupClosure(new Object[]{this, errorCode}));
    }
}
