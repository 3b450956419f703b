/*
 * Closure for the innermost failure layer. It runs fail_aroundBody4 with the error from captured
 * state, and that body logs the error and finishes the loop item.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmTpmManager$9$AjcClosure5 extends AroundClosure {
    public KvmTpmManager$9$AjcClosure5(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager$9.fail_aroundBody4((KvmTpmManager$9)args[0], (ErrorCode)state[1]);
        return null;
    }
}
