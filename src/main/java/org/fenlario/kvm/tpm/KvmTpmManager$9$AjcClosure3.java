/*
 * Closure that the async-backup advice calls on success; it runs success_aroundBody2, which adds
 * the single-call layer around the real body.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmTpmManager$9$AjcClosure3 extends AroundClosure {
    public KvmTpmManager$9$AjcClosure3(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        KvmTpmManager$9.success_aroundBody2((KvmTpmManager$9)args[0]);
        return null;
    }
}
