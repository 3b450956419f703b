package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetVirtualizerInfoMsg;

public
class KVMHost$AjcClosure83
extends AroundClosure {
    /**
     * State order must stay host, message, join point, or the casts fail.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.handle_aroundBody82((KVMHost)array[0], (GetVirtualizerInfoMsg)array[1], (JoinPoint)array[2]);
        return null;
    }

    public KVMHost$AjcClosure83(Object[] param) {
        super(param);
    }
}
