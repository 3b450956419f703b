/*
 * Lets around advice proceed into KVMHost's pullVolumeSnapshot body, forwarding the snapshot pull
 * message and the NoErrorCompletion captured with it.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;

public class KVMHost$AjcClosure21 extends AroundClosure {
    public KVMHost$AjcClosure21(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots in order host, message, completion, join point; run's args are ignored and
        // null is returned.
        KVMHost.pullVolumeSnapshot_aroundBody20((KVMHost) state[0], (PullVolumeSnapshotOnHypervisorMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
