package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;

public
class KVMHost$AjcClosure93
extends AroundClosure {
    /**
     * Four-entry state ordered host, message, completion, join point; a shorter array throws on
     * index 3.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.directlyDestroy_aroundBody92((KVMHost)array[0], (VmDirectlyDestroyOnHypervisorMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure93(Object[] param) {
        super(param);
    }
}
