/*
 * Forwards an around advice's call to KVMHost.handle_aroundBody96, casting state slots 0 to 2 to
 * host, KvmRunShellMsg and join point; run returns null.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class KVMHost$AjcClosure97
extends AroundClosure {
    public Object run(Object[] argArray) {
        Object[] state = super.state;
        KVMHost.handle_aroundBody96((KVMHost)state[0], (KvmRunShellMsg)state[1], (JoinPoint)state[2]);
        return null;
    }

    public KVMHost$AjcClosure97(Object[] state) {
        super(state);
    }
}
