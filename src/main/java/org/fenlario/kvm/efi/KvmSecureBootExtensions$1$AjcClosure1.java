/*
 * Lets AsyncBackupAspect's around advice proceed into KvmSecureBootExtensions$1.run_aroundBody0,
 * passing the callback from args[0] and the reply held in state[1], then returns null.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmSecureBootExtensions$1$AjcClosure1 extends AroundClosure {
    public KvmSecureBootExtensions$1$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootExtensions$1.run_aroundBody0((KvmSecureBootExtensions$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
