/*
 * Runs as the first step of the clone chain. It gathers the hosts that hold records of the source
 * VM's files and sends each one a sync message, so that the copy step runs only after the syncs.
 * Per-host replies and the end of the loop go to callback objects.
 */
package org.fenlario.kvm.efi;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.While;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.kvm.vmfiles.message.SyncVmHostFileFromHostMsg;

/**
 * First step of cloning: syncs the source VM's files from each host that keeps them.
 */
class KvmSecureBootManager$1 implements Flow {
    final KvmSecureBootManager manager;
    private final CloneVmHostFileMsg val$msg;

    KvmSecureBootManager$1(KvmSecureBootManager manager, CloneVmHostFileMsg msg) {
        this.manager = manager;
        this.val$msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // distinct() sends one sync per host: records on hosts A, A and B give two messages.
        new While<>(manager.files(val$msg.getSrcVmUuid()).stream().map(VmHostFileVO::getHostUuid).distinct().toList()).each((hostUuid, whileCompletion) ->
                manager.bus.send(new SyncVmHostFileFromHostMsg(hostUuid, val$msg.getSrcVmUuid(), null), new KvmSecureBootManager$1$2(this, val$msg, new AsyncBackup[0], whileCompletion))
        ).run(new KvmSecureBootManager$1$3(this, val$msg, new AsyncBackup[0], trigger, val$msg));
    }
}
