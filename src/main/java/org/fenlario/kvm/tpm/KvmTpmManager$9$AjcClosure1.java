/*
 * Closure for the innermost success layer of KvmTpmManager$9; it runs success_aroundBody0, which
 * marks the loop item done.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmTpmManager$9$AjcClosure1 extends AroundClosure {
    public KvmTpmManager$9$AjcClosure1(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        KvmTpmManager$9.success_aroundBody0((KvmTpmManager$9)args[0]);
        return null;
    }
}
