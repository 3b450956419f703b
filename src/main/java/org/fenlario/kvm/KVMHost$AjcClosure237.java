/*
 * Lets around advice proceed into KVMHost's handleShutdownHost body, which takes the shutdown
 * message plus a NoErrorCompletion.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.ShutdownHostMsg;

public class KVMHost$AjcClosure237 extends AroundClosure {
    public KVMHost$AjcClosure237(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Same four-slot layout as closure 239 (host, message, completion, join point), but it
        // calls handleShutdownHost, not handleShutdownHostByAgent.
        KVMHost.handleShutdownHost_aroundBody236((KVMHost) state[0], (ShutdownHostMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
