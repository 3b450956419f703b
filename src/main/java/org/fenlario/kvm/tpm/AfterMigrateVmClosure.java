/*
 * Carries the arguments of an after-migrate call inside an AspectJ AroundClosure, so the advice
 * around that call can later run KvmTpmExtensions.afterMigrateVmBody.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class AfterMigrateVmClosure extends AroundClosure {
    public AfterMigrateVmClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // Uses only the captured state, never runArgs, and returns null.
        KvmTpmExtensions.afterMigrateVmBody((KvmTpmExtensions) args[0], (VmInstanceInventory) args[1], (String) args[2], (NoErrorCompletion) args[3], (JoinPoint) args[4]);
        return null;
    }
}
