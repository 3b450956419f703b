/*
 * Holds the captured arguments of an advised pause-VM call so AspectJ around advice can later run
 * the original body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;

public class KVMHost$AjcClosure39 extends AroundClosure {
    public KVMHost$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect slot order host, message, completion, join point; the body returns
        // nothing, so run yields null.
        KVMHost.pauseVm_aroundBody38((KVMHost) state[0], (PauseVmOnHypervisorMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
