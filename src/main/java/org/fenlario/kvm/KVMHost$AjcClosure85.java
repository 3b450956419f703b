package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.GetVirtualizerInfoMsg;

public
class KVMHost$AjcClosure85
extends AroundClosure {
    /**
     * Index 2 must hold a NoErrorCompletion; the body reports through it, not through the return
     * value.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.getVirtualizerInfo_aroundBody84((KVMHost)array[0], (GetVirtualizerInfoMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure85(Object[] param) {
        super(param);
    }
}
