/*
 * Continues a failed SourceSecretUuidCompletion past the single-call advice into failBody, which
 * reports the error upstream.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FailSingleCallClosure extends AroundClosure {
    public FailSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // Takes the completion from runArgs[0] and the error code from captured state index 1.
        SourceSecretUuidCompletion.failBody((SourceSecretUuidCompletion) runArgs[0], (ErrorCode) args[1]);
        return null;
    }
}
