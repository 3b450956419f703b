package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class KVMHost$AjcClosure97
extends AroundClosure {
    /**
     * Ignores argArray and runs the handler body with the stored host and message.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody96((KVMHost)array[0], (KvmRunShellMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure97(Object[] param) {
        super(param);
    }
}
