/*
 * Lets around advice proceed into the KVMHost handler for ResolveVtpmLibvirtSecretOnHypervisorMsg
 * using the host, message and join point captured in state.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorMsg;

public class KVMHost$AjcClosure217 extends AroundClosure {
    public KVMHost$AjcClosure217(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts fail with ClassCastException if a slot holds another type; run returns null.
        KVMHost.handle_aroundBody216((KVMHost) state[0], (ResolveVtpmLibvirtSecretOnHypervisorMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
