/*
 * Closure that lets the around advice run KvmTpmManager$6's reply handler. It passes the callback
 * from the argument array and the reply from the captured state.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmTpmManager$6$AjcClosure1 extends AroundClosure {
    public KvmTpmManager$6$AjcClosure1(final Object[] state) {
        super(state);
    }

    public Object run(final Object[] args) {
        final Object[] state = this.state;
        KvmTpmManager$6.run_aroundBody0((KvmTpmManager$6)args[0], (MessageReply)state[1]);
        return null;
    }
}
