/*
 * Lets around advice run the original body that sets the data-volume virtio-SCSI choice on a VM
 * spec.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceSpec;

public class KVMHost$AjcClosure33 extends AroundClosure {
    public KVMHost$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The host comes from run's argument array, the spec from captured slot 1.
        KVMHost.setDataVolumeUseVirtIOSCSI_aroundBody32((KVMHost) args[0], (VmInstanceSpec) state[1]);
        return null;
    }
}
