/*
 * Lets around advice proceed into KVMHost's handler for ResumeVmOnHypervisorMsg by replaying the
 * captured call.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;

public class KVMHost$AjcClosure199 extends AroundClosure {
    public KVMHost$AjcClosure199(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is host, message, join point; run always returns null.
        KVMHost.handle_aroundBody198((KVMHost) state[0], (ResumeVmOnHypervisorMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
