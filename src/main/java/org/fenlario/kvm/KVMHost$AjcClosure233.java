/*
 * Lets around advice proceed into KVMHost's connectHook body, forwarding the ConnectHostInfo and
 * Completion held in the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.ConnectHostInfo;

public class KVMHost$AjcClosure233 extends AroundClosure {
    public KVMHost$AjcClosure233(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots: host, connect info, completion, join point; args passed to run are ignored
        // and null is returned.
        KVMHost.connectHook_aroundBody232((KVMHost) state[0], (ConnectHostInfo) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
