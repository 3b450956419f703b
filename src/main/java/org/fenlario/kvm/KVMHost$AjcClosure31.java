/*
 * Holds the captured arguments of an advised stop-VM call so AspectJ around advice can later run
 * the original body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;

public class KVMHost$AjcClosure31 extends AroundClosure {
    public KVMHost$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect slot order host, message, completion, join point; the body returns
        // nothing, so run yields null.
        KVMHost.stopVm_aroundBody30((KVMHost) state[0], (StopVmOnHypervisorMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
