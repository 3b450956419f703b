package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceSpec;

public class KVMHost$AjcClosure37 extends AroundClosure {
    public KVMHost$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // There are five slots here: host, spec, message to answer, completion and join point. The
        // join point stays last, as in the four-slot closures.
        KVMHost.startVm_aroundBody36((KVMHost) state[0], (VmInstanceSpec) state[1], (NeedReplyMessage) state[2], (NoErrorCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
