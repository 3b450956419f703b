/*
 * Proceeds into the KVMHost handler for GetHostWebSshUrlMsg on behalf of around advice, using the
 * captured host, message and join point.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetHostWebSshUrlMsg;

public class KVMHost$AjcClosure25 extends AroundClosure {
    public KVMHost$AjcClosure25(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Run ignores its args and returns null whatever the handler does.
        KVMHost.handle_aroundBody24((KVMHost) state[0], (GetHostWebSshUrlMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
