package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.ConfigPrimaryVmMsg;

public
class KVMHost$AjcClosure73
extends AroundClosure {
    /**
     * Index 2 must hold a NoErrorCompletion; any other type fails the cast at runtime.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.configPrimaryVm_aroundBody72((KVMHost)array[0], (ConfigPrimaryVmMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure73(Object[] param) {
        super(param);
    }
}
