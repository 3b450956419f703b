/*
 * Holds the captured arguments of an advised resume-VM call so AspectJ around advice can later run
 * the original body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;

public class KVMHost$AjcClosure41 extends AroundClosure {
    public KVMHost$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect slot order host, message, completion, join point; the body returns
        // nothing, so run yields null.
        KVMHost.resumeVm_aroundBody40((KVMHost) state[0], (ResumeVmOnHypervisorMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
