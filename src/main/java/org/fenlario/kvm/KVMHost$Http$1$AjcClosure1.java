/*
 * When the aspect lets KVMHost$Http$1's fail proceed, calls fail_aroundBody0 on the instance in
 * args[0] with the error code taken from slot 1 of the state.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KVMHost$Http$1$AjcClosure1 extends AroundClosure {
    public KVMHost$Http$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KVMHost$Http$1.fail_aroundBody0((KVMHost$Http$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
