/*
 * Around-advice closure that restores the arguments of beforePullVolume from captured state and
 * runs its body.
 */
package org.fenlario.kvm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

public class KVMExtensionEmitter$AjcClosure15 extends AroundClosure{

	public KVMExtensionEmitter$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		// Six slots, with no iterator or reply: emitter, host, message, command, completion, and
		// the join point at index 5; the order must match how the state array was filled.
		KVMExtensionEmitter ajc$this = (KVMExtensionEmitter) _state[0];
		KVMHostInventory host = (KVMHostInventory) _state[1];
		PullVolumeSnapshotOnHypervisorMsg msg = (PullVolumeSnapshotOnHypervisorMsg) _state[2];
		BlockPullCmd cmd = (BlockPullCmd) _state[3];
		Completion completion = (Completion) _state[4];
		JoinPoint joinPoint = (JoinPoint) _state[5];
		KVMExtensionEmitter.beforePullVolume_aroundBody14(ajc$this, host, msg, cmd, completion, joinPoint);
		return null;
	}
	
}
