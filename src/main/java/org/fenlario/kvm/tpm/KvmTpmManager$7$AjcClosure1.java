/*
 * Closure that the around advice calls to run KvmTpmManager$7's done body. The completion comes
 * from the argument array and the error list from the captured state.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmTpmManager$7$AjcClosure1 extends AroundClosure {
    public KvmTpmManager$7$AjcClosure1(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager$7.done_aroundBody0((KvmTpmManager$7)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
