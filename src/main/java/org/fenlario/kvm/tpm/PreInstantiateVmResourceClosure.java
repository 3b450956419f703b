/*
 * Carries the arguments of the pre-instantiate hook inside an AspectJ AroundClosure, so the
 * surrounding advice can run KvmTpmExtensions.preInstantiateVmResourceBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class PreInstantiateVmResourceClosure extends AroundClosure {
    public PreInstantiateVmResourceClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // Reads only the captured state; nothing is returned to the advice.
        KvmTpmExtensions.preInstantiateVmResourceBody((KvmTpmExtensions) args[0], (VmInstanceSpec) args[1], (Completion) args[2], (JoinPoint) args[3]);
        return null;
    }
}
