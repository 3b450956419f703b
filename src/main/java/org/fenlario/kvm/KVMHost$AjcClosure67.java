package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ConfigSecondaryVmMsg;

public
class KVMHost$AjcClosure67
extends AroundClosure {
    /**
     * Runs the handler body from stored state and always returns null.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody66((KVMHost)array[0], (ConfigSecondaryVmMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure67(Object[] param) {
        super(param);
    }
}
