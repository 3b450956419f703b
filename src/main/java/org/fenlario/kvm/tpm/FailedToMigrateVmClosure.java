/*
 * Carries the arguments of a failed-migration call inside an AspectJ AroundClosure, so the advice
 * around it can run KvmTpmExtensions.failedToMigrateVmBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

public class FailedToMigrateVmClosure extends AroundClosure {
    public FailedToMigrateVmClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // There are six captured slots: extensions, VM, a string, error code, completion and join
        // point; runArgs is ignored.
        KvmTpmExtensions.failedToMigrateVmBody((KvmTpmExtensions) args[0], (VmInstanceInventory) args[1], (String) args[2], (ErrorCode) args[3], (NoErrorCompletion) args[4], (JoinPoint) args[5]);
        return null;
    }
}
