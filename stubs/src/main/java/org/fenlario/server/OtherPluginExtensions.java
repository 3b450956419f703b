// Stand-in for the server's other plug-ins that extend volume snapshots on KVM hosts: each call is
// logged with the host, the VM and the volume it was given, and succeeds.
package org.fenlario.server;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.vm.HostVmMessage;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;
import org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd;
import org.fenlario.kvm.KVMCommitVolumeExtensionPoint;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMPullVolumeExtensionPoint;
import org.fenlario.kvm.KVMTakeSnapshotExtensionPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OtherPluginExtensions implements KVMTakeSnapshotExtensionPoint, KVMCommitVolumeExtensionPoint, KVMPullVolumeExtensionPoint {
    private static final Logger logger = LoggerFactory.getLogger(OtherPluginExtensions.class);

    private static void called(String point, KVMHostInventory host, HostVmMessage msg, String volumeUuid, Completion completion) {
        logger.info("{} on host[uuid:{}] vm[uuid:{}] volume[uuid:{}]", point, host.getUuid(), msg.getVmInstanceUuid(), volumeUuid);
        completion.success();
    }

    public void beforeTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, TakeSnapshotCmd cmd, Completion completion) {
        called("beforeTakeSnapshot", host, msg, msg.getVolumeUuid(), completion);
    }

    public void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        called("afterCommitVolume", host, msg, msg.getVolumeUuid(), completion);
    }

    public void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion) {
        called("beforePullVolume", host, msg, msg.getVolumeUuid(), completion);
    }

    public void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        called("afterPullVolume", host, msg, msg.getVolumeUuid(), completion);
    }
}
