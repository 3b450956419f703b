/*
 * Proceeds into KVMHost's resumeVm body, which receives the resume message together with a
 * NoErrorCompletion, for around advice wrapping that call.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;

public class KVMHost$AjcClosure201 extends AroundClosure {
    public KVMHost$AjcClosure201(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, message, completion, join point; the closure only forwards them and adds
        // no handling of its own.
        KVMHost.resumeVm_aroundBody200((KVMHost) state[0], (ResumeVmOnHypervisorMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
