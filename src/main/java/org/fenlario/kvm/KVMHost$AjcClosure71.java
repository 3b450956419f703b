package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.ConfigSecondaryVmMsg;

public
class KVMHost$AjcClosure71
extends AroundClosure {
    /**
     * Four-entry state: host, message, completion, join point; a shorter array throws on index 3.
     */
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.configSecondaryVm_aroundBody70((KVMHost)array[0], (ConfigSecondaryVmMsg)array[1], (NoErrorCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure71(Object[] param) {
        super(param);
    }
}
