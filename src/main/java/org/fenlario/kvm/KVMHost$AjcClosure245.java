/*
 * Lets around advice proceed into the KVMHost handler for CheckFileOnHostMsg using the host,
 * message and join point captured in state.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.CheckFileOnHostMsg;

public class KVMHost$AjcClosure245 extends AroundClosure {

    public KVMHost$AjcClosure245(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Run ignores its args, so only the captured values reach the handler.
        KVMHost.handle_aroundBody244((KVMHost) state[0], (CheckFileOnHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
