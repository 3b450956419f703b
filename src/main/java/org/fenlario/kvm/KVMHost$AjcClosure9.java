package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public
class KVMHost$AjcClosure9
extends AroundClosure {
    /**
     * Five-entry state: host, two strings, completion, join point; the two strings keep their
     * stored order.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.getVmUptime_aroundBody8((KVMHost)array[0], (String)array[1], (String)array[2], (ReturnValueCompletion)array[3], (JoinPoint)array[4]);
        return null;
    }

    public KVMHost$AjcClosure9(Object[] param) {
        super(param);
    }
}
