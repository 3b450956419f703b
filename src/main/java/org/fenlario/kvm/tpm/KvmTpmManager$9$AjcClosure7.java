/*
 * Closure that the async-backup advice calls on failure. It runs fail_aroundBody6, which wraps the
 * logging body in CompletionSingleCallAspect and passes the captured error along.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmTpmManager$9$AjcClosure7 extends AroundClosure {
    public KvmTpmManager$9$AjcClosure7(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager$9.fail_aroundBody6((KvmTpmManager$9)args[0], (ErrorCode)state[1]);
        return null;
    }
}
