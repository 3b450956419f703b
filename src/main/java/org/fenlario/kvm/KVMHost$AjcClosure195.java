/*
 * Lets around advice proceed into KVMHost's pauseVm body, which takes the pause message plus a
 * NoErrorCompletion captured alongside it.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;

public class KVMHost$AjcClosure195 extends AroundClosure {
    public KVMHost$AjcClosure195(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots: host, message, completion, join point; the null return carries no result to
        // the advice.
        KVMHost.pauseVm_aroundBody194((KVMHost) state[0], (PauseVmOnHypervisorMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
