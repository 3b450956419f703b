/*
 * Around-advice closure that restores the arguments of afterCommitVolume from captured state and
 * runs the method body; the run arguments are ignored.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;

public class KVMExtensionEmitter$AjcClosure11 extends AroundClosure{

	public KVMExtensionEmitter$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		// There is no iterator here: slots 0 to 6 are emitter, host, message, command, reply,
		// completion and join point, and they must keep this order for the casts to succeed.
		KVMExtensionEmitter ajc$this = (KVMExtensionEmitter) _state[0];
		KVMHostInventory host = (KVMHostInventory) _state[1];
		CommitVolumeSnapshotOnHypervisorMsg msg = (CommitVolumeSnapshotOnHypervisorMsg) _state[2];
		BlockCommitCmd cmd = (BlockCommitCmd) _state[3];
		CommitVolumeSnapshotOnHypervisorReply reply = (CommitVolumeSnapshotOnHypervisorReply) _state[4];
		Completion completion = (Completion) _state[5];
		JoinPoint joinPoint = (JoinPoint) _state[6];
		KVMExtensionEmitter.afterCommitVolume_aroundBody10(ajc$this, host, msg, cmd, reply, completion, joinPoint);
		return null;
	}
	
}
