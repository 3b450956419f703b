package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd;

/** Before a volume snapshot is taken on a KVM host; a failure stops it. */
public interface KVMTakeSnapshotExtensionPoint {
    void beforeTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, TakeSnapshotCmd cmd, Completion completion);
}
