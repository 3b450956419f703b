/*
 * Carries the arguments of the destination secret preparation inside an AspectJ AroundClosure, so
 * the surrounding advice can run prepareDestinationVtpmSecretBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class PrepareDestinationVtpmSecretClosure extends AroundClosure {
    public PrepareDestinationVtpmSecretClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // Reads only the captured state, never runArgs.
        KvmTpmExtensions.prepareDestinationVtpmSecretBody((KvmTpmExtensions) args[0], (VtpmMigratePreAgentContext) args[1], (Completion) args[2], (JoinPoint) args[3]);
        return null;
    }
}
