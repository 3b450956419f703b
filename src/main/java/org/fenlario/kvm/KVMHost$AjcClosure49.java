/*
 * Lets an around advice invoke KVMHost.getCpuFunctionXml_aroundBody48 by unpacking its captured
 * state array as host, GetCpuFunctionXmlOnHostMsg, ReturnValueCompletion and join point, in that
 * order; run ignores its argument array and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostMsg;

public
class KVMHost$AjcClosure49
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.getCpuFunctionXml_aroundBody48((KVMHost)state[0], (GetCpuFunctionXmlOnHostMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KVMHost$AjcClosure49(Object[] state) {
        super(state);
    }
}
