/*
 * Carries the arguments of the pre-release hook inside an AspectJ AroundClosure, so the
 * surrounding advice can run KvmTpmExtensions.preReleaseVmResourceBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class PreReleaseVmResourceClosure extends AroundClosure {
    public PreReleaseVmResourceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // Reads only the captured state; nothing is returned to the advice.
        KvmTpmExtensions.preReleaseVmResourceBody((KvmTpmExtensions) args[0], (VmInstanceSpec) args[1], (Completion) args[2], (JoinPoint) args[3]);
        return null;
    }
}
