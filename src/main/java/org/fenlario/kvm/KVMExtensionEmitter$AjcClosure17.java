/*
 * Around-advice closure that unpacks the captured arguments of doAfterPullVolume and runs its
 * body, ignoring the run arguments.
 */
package org.fenlario.kvm;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

public class KVMExtensionEmitter$AjcClosure17 extends AroundClosure{

	public KVMExtensionEmitter$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		// Eight slots here: emitter, iterator, host, message, command, reply, completion, and the
		// join point at index 7; each cast depends on that exact order.
		KVMExtensionEmitter ajc$this = (KVMExtensionEmitter) _state[0];
		Iterator it = (Iterator) _state[1];
		KVMHostInventory host = (KVMHostInventory) _state[2];
		PullVolumeSnapshotOnHypervisorMsg msg = (PullVolumeSnapshotOnHypervisorMsg) _state[3];
		BlockPullCmd cmd = (BlockPullCmd) _state[4];
		PullVolumeSnapshotOnHypervisorReply reply = (PullVolumeSnapshotOnHypervisorReply) _state[5];
		Completion completion = (Completion) _state[6];
		JoinPoint joinPoint = (JoinPoint) _state[7];
		KVMExtensionEmitter.doAfterPullVolume_aroundBody16(ajc$this, it, host, msg, cmd, reply, completion, joinPoint);
		return null;
	}
	
}
