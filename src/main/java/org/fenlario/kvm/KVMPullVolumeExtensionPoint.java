package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.*;
import org.fenlario.kvm.KVMAgentCommands.*;

/** Before and after the agent pulls a volume's snapshots; a failure stops the job. */
public interface KVMPullVolumeExtensionPoint {
    void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion);

    void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion);
}
