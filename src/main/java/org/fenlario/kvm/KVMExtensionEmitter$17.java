/*
 * Callback with the same fields as the advised after-pull callback, but success calls the
 * emitter's doAfterPullVolume directly and fail passes the error code to the parent completion,
 * with no thread-context, async-backup or single-call advice around either.
 */
package org.fenlario.kvm;

import java.util.Iterator;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

class KVMExtensionEmitter$17 extends Completion {
	final KVMExtensionEmitter emitter;

    KVMExtensionEmitter$17(KVMExtensionEmitter emitter, AsyncBackup backup, AsyncBackup[] backups,
			Iterator it, KVMHostInventory host,
			PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd,
			PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
		super(backup, backups);
		this.emitter = emitter;
		this.it = it;
		this.host = host;
		this.msg = msg;
		this.cmd = cmd;
		this.reply = reply;
		// No thread-context advice follows construction here, unlike the advised callbacks.
		this.completion = completion;
	}

	private final Iterator it;
	private final KVMHostInventory host;
	private final PullVolumeSnapshotOnHypervisorMsg msg;
	private final BlockPullCmd cmd;
	private final PullVolumeSnapshotOnHypervisorReply reply;
	private final Completion completion;

	@Override
	public void success() {
		// Runs on the calling thread as is; every captured value is forwarded unchanged.
		emitter.doAfterPullVolume(it, host, msg, cmd, reply, completion);
	}

	@Override
	public void fail(ErrorCode errorCode) {
		completion.fail(errorCode);
	}
}
