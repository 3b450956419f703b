package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

/** Before and after the agent pulls a volume's snapshots; a failure stops the job. */
public interface KVMPullVolumeExtensionPoint {
    void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion);

    void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion);
}
