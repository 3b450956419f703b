/*
 * Continues a successful SourceSecretUuidCompletion past the single-call advice into successBody.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;

public class SuccessSingleCallClosure extends AroundClosure {
    public SuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // Takes the completion from runArgs[0] and the UUID from captured state index 1.
        SourceSecretUuidCompletion.successBody((SourceSecretUuidCompletion) runArgs[0], (String) args[1]);
        return null;
    }
}
