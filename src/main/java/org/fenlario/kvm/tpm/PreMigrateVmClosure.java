/*
 * Carries the arguments of the pre-migrate hook inside an AspectJ AroundClosure, so the
 * surrounding advice can run KvmTpmExtensions.preMigrateVmBody when it proceeds.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceInventory;

public class PreMigrateVmClosure extends AroundClosure {
    public PreMigrateVmClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] runArgs) {
        Object[] args = this.state;
        // The String in slot 2 is passed through unchanged; runArgs is ignored.
        KvmTpmExtensions.preMigrateVmBody((KvmTpmExtensions) args[0], (VmInstanceInventory) args[1], (String) args[2], (Completion) args[3], (JoinPoint) args[4]);
        return null;
    }
}
