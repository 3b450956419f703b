/*
 * Is the single step of the restore chain that KvmSecureBootManager runs for a
 * RestoreVmHostFileMsg. It picks the backup records filed under the snapshot group and sends them
 * to the VM's host in a write message.
 */
package org.fenlario.kvm.efi;

import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.additions.RestoreVmHostFileMsg;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.kvm.vmfiles.message.WriteVmHostFileToHostMsg;

/**
 * The restore step: writes the files backed up for the snapshot group to the VM's host.
 */
class KvmSecureBootManager$2 implements Flow {
    final KvmSecureBootManager manager;
    private final RestoreVmHostFileMsg val$msg;

    KvmSecureBootManager$2(KvmSecureBootManager manager, RestoreVmHostFileMsg msg) {
        this.manager = manager;
        this.val$msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Loads every backup record and filters in memory; only records whose resource uuid equals
        // the snapshot group uuid are written.
        List<VmHostBackupFileVO> files = manager.dbf.list(VmHostBackupFileVO.class).stream().filter(f -> f.getResourceUuid().equals(val$msg.getSnapshotGroupUuid())).toList();
        // With nothing to write, the step fails at once and no message reaches the host.
        if (files.isEmpty()) {
            trigger.fail(Platform.operr("no host files of VM[uuid:%s] backed up for snapshot group[uuid:%s]", val$msg.getVmInstanceUuid(), val$msg.getSnapshotGroupUuid()));
            return;
        }
        manager.bus.send(new WriteVmHostFileToHostMsg(val$msg.getHostUuid(), val$msg.getVmInstanceUuid(), files),
                new KvmSecureBootManager$2$1(this, val$msg, new AsyncBackup[0], new KvmSecureBootManager$13(manager, val$msg, new AsyncBackup[0], val$msg, trigger)));
    }
}
