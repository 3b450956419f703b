/*
 * Continues a failed SourceSecretUuidCompletion past the async-backup advice into
 * failSingleCallBody.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FailAsyncBackupClosure extends AroundClosure {
    public FailAsyncBackupClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // The completion comes from runArgs[0], as passed on proceed, while the error code comes
        // from the captured state.
        SourceSecretUuidCompletion.failSingleCallBody((SourceSecretUuidCompletion) runArgs[0], (ErrorCode) args[1]);
        return null;
    }
}
