/*
 * Proceeds into KvmSecureBootExtensions$2.success_aroundBody0 for an around advice, passing only
 * the object from args[0], and returns null.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmSecureBootExtensions$2$AjcClosure1 extends AroundClosure {
    public KvmSecureBootExtensions$2$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootExtensions$2.success_aroundBody0((KvmSecureBootExtensions$2)args[0]);
        return null;
    }
}
