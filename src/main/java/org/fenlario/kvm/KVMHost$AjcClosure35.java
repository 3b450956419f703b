/*
 * Lets around advice run the original body that finds an L2 network type from an L3 network UUID.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;

public class KVMHost$AjcClosure35 extends AroundClosure {
    public KVMHost$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Its result is passed straight back to the advice.
        return KVMHost.getL2NetworkTypeFromL3NetworkUuid_aroundBody34((KVMHost) args[0], (String) state[1]);
    }
}
