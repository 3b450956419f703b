package org.fenlario.kvm.efi;

import java.util.Map;
import java.util.UUID;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.additions.RestoreVmHostFileMsg;
import org.fenlario.kvm.vmfiles.message.SyncVmHostFileFromHostMsg;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * What the server calls around a VM's life to keep the records of its host files (NVRAM, TPM
 * state) in step with the hosts.
 */
public class KvmSecureBootExtensions {
    static final Logger logger = LoggerFactory.getLogger(KvmSecureBootExtensions.class);

    final CloudBus bus;

    public KvmSecureBootExtensions(CloudBus bus) {
        this.bus = bus;
    }

    /** Before a start: syncs the VM's files from the host it last ran on; a failure is tolerated. */
    public void beforeStartVm(VmInstanceSpec spec, Completion completion) {
        String vmUuid = spec.getVmInventory().getUuid(), hostUuid = spec.getVmInventory().getLastHostUuid();
        if (hostUuid == null) {
            completion.success();
            return;
        }
        bus.send(new SyncVmHostFileFromHostMsg(hostUuid, vmUuid, null), new KvmSecureBootExtensions$11(this, completion, new AsyncBackup[0], vmUuid, hostUuid, completion));
    }

    /** Before an HA start: syncs from the host the VM was on, else the one it last ran on. */
    public void beforeHaStartVm(VmInstanceInventory vm, Completion completion) {
        String finalHostUuid = vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid();
        if (finalHostUuid == null) {
            completion.success();
            return;
        }
        bus.send(new SyncVmHostFileFromHostMsg(finalHostUuid, vm.getUuid(), null), new KvmSecureBootExtensions$12(this, completion, new AsyncBackup[0], vm.getUuid(), finalHostUuid, completion));
    }

    public void afterMigrateVm(VmInstanceInventory vm, String srcHostUuid, NoErrorCompletion completion) {
        bus.send(new SyncVmHostFileFromHostMsg(vm.getHostUuid(), vm.getUuid(), null), new KvmSecureBootExtensions$13(this, completion, new AsyncBackup[0], vm.getUuid(), vm.getHostUuid(), completion));
    }

    /** During an online snapshot: backs up the VM's files under a temporary resource uuid. */
    public void afterTakeVolumesSnapshot(VmInstanceInventory vm, TakeVolumesSnapshotOnKvmReply treply, Completion completion) {
        String tempResourceUuid = UUID.randomUUID().toString();
        bus.send(new SyncVmHostFileFromHostMsg(vm.getHostUuid(), vm.getUuid(), tempResourceUuid), new KvmSecureBootExtensions$14(this, completion, new AsyncBackup[0], treply, tempResourceUuid, vm.getUuid(), completion));
    }

    /** After a revert to a snapshot group: restores the VM's files on its host, then syncs them back. */
    public void afterRevertVmToSnapshotGroup(String vmUuid, String hostUuid, String snapshotGroupUuid, Completion completion) {
        new FlowChain().then((trigger, data) -> {
            RestoreVmHostFileMsg msg = new RestoreVmHostFileMsg();
            msg.setServiceId(KvmSecureBootManager.SERVICE_ID);
            msg.setHostUuid(hostUuid);
            msg.setVmInstanceUuid(vmUuid);
            msg.setSnapshotGroupUuid(snapshotGroupUuid);
            bus.send(msg, new KvmSecureBootExtensions$1(this, completion, new AsyncBackup[0], trigger));
        }).then((trigger, data) -> syncVmHostFile(vmUuid, hostUuid, new KvmSecureBootExtensions$2(this, completion, new AsyncBackup[0], trigger))).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new KvmSecureBootExtensions$10(this, completion, new AsyncBackup[0], completion)).start();
    }

    /** Syncs the VM's files from the host; a failure fails the completion. */
    public void syncVmHostFile(String vmUuid, String hostUuid, Completion completion) {
        bus.send(new SyncVmHostFileFromHostMsg(hostUuid, vmUuid, null), new KvmSecureBootExtensions$15(this, completion, new AsyncBackup[0], completion));
    }
}
