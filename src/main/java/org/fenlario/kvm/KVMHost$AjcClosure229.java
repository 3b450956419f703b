package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class KVMHost$AjcClosure229 extends AroundClosure {
    public KVMHost$AjcClosure229(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the host from run's args[0], not from state, and boxes the boolean result for the
        // caller.
        return Conversions.booleanObject(KVMHost.noStorageAccessible_aroundBody228((KVMHost) args[0]));
    }
}
