package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;

/** After the agent committed a volume's snapshots, before the reply; a failure fails the reply. */
public interface KVMCommitVolumeExtensionPoint {
    void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion);
}
