/*
 * When the aspect lets KVMHost$Http$1's success proceed, calls success_aroundBody2 on the instance
 * in args[0] with the untyped answer from state slot 1.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;

public class KVMHost$Http$1$AjcClosure3 extends AroundClosure {
    public KVMHost$Http$1$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KVMHost$Http$1.success_aroundBody2((KVMHost$Http$1) args[0], state[1]);
        return null;
    }
}
