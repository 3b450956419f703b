/*
 * Carries the arguments of the destination-host secret check inside an AspectJ AroundClosure, so
 * the surrounding advice can run ensureDestinationHostVtpmSecretDefinedBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class EnsureDestinationHostVtpmSecretDefinedClosure extends AroundClosure {
    public EnsureDestinationHostVtpmSecretDefinedClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // The state order must be extensions, context, completion and join point.
        KvmTpmExtensions.ensureDestinationHostVtpmSecretDefinedBody((KvmTpmExtensions) args[0], (VtpmMigratePreAgentContext) args[1], (Completion) args[2], (JoinPoint) args[3]);
        return null;
    }
}
