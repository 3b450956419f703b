/*
 * Carries the arguments of the source-host secret UUID lookup inside an AspectJ AroundClosure, so
 * the surrounding advice can run resolveSourceHostVtpmSecretUuidBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ResolveSourceHostVtpmSecretUuidClosure extends AroundClosure {
    public ResolveSourceHostVtpmSecretUuidClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // The ReturnValueCompletion in slot 2 is handed on as is; the closure itself returns null.
        KvmTpmExtensions.resolveSourceHostVtpmSecretUuidBody((KvmTpmExtensions) args[0], (VtpmMigratePreAgentContext) args[1], (ReturnValueCompletion) args[2], (JoinPoint) args[3]);
        return null;
    }
}
