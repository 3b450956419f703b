/*
 * Closure whose run calls KvmSecureBootManager$2$1.run_aroundBody0 with the instance from args[0]
 * and the MessageReply from state[1], returning null because the body is void.
 */
package org.fenlario.kvm.efi;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmSecureBootManager$2$1$AjcClosure1 extends AroundClosure {
    public KvmSecureBootManager$2$1$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmSecureBootManager$2$1.run_aroundBody0((KvmSecureBootManager$2$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
