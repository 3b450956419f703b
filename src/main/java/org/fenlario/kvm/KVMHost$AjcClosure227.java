/*
 * Proceeds into KVMHost's continueConnect body, passing the ConnectHostInfo and the Completion
 * captured with it, on behalf of around advice.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.ConnectHostInfo;

public class KVMHost$AjcClosure227 extends AroundClosure {
    public KVMHost$AjcClosure227(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots in order host, connect info, completion, join point; run's args are not read.
        KVMHost.continueConnect_aroundBody226((KVMHost) state[0], (ConnectHostInfo) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
