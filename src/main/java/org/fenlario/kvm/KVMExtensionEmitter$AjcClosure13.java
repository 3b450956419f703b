/*
 * Around-advice closure that unpacks the captured arguments of doBeforePullVolume and runs its
 * body; only the captured state is read.
 */
package org.fenlario.kvm;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

public class KVMExtensionEmitter$AjcClosure13 extends AroundClosure{

	public KVMExtensionEmitter$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		// Seven slots in order: emitter, iterator, host, pull message, block-pull command,
		// completion, join point; a different order in the captured array makes a cast throw
		// ClassCastException.
		KVMExtensionEmitter ajc$this = (KVMExtensionEmitter) _state[0];
		Iterator it = (Iterator) _state[1];
		KVMHostInventory host = (KVMHostInventory) _state[2];
		PullVolumeSnapshotOnHypervisorMsg msg = (PullVolumeSnapshotOnHypervisorMsg) _state[3];
		BlockPullCmd cmd = (BlockPullCmd) _state[4];
		Completion completion = (Completion) _state[5];
		JoinPoint joinPoint = (JoinPoint) _state[6];
		KVMExtensionEmitter.doBeforePullVolume_aroundBody12(ajc$this, it, host, msg, cmd, completion, joinPoint);
		return null;
	}
	
}
