/*
 * Lets AspectJ around advice proceed into the handler for PullVolumeSnapshotOnHypervisorMsg,
 * replaying the call captured in the state array.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;

public class KVMHost$AjcClosure19 extends AroundClosure {
    public KVMHost$AjcClosure19(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are host, message, join point; run's own args are ignored and the result is always
        // null.
        KVMHost.handle_aroundBody18((KVMHost) state[0], (PullVolumeSnapshotOnHypervisorMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
