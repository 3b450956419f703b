package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostMsg;

/**
 * Replays getCpuFunctionXml from saved state, in the fixed order host, message, completion, join
 * point.
 */
public
class KVMHost$AjcClosure49
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] array = super.state;
        KVMHost.getCpuFunctionXml_aroundBody48((KVMHost)array[0], (GetCpuFunctionXmlOnHostMsg)array[1], (ReturnValueCompletion)array[2], (JoinPoint)array[3]);
        return null;
    }

    public KVMHost$AjcClosure49(Object[] param) {
        super(param);
    }
}
