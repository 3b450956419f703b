/*
 * Callback that, when the preceding step succeeds, hands the saved iterator, host, pull request,
 * command, reply and parent completion to the emitter's doAfterPullVolume; on failure the error
 * code goes to the parent completion unchanged. success and fail each first set the thread
 * context, then pass a closure to AsyncBackupAspect around advice. The closure's body wraps a
 * second closure in CompletionSingleCallAspect whose body does the forwarding, so the work runs
 * only if both advices proceed. It differs from the unadvised callback with the same fields only
 * in this advice chain and the constructor's thread-context call.
 */
package org.fenlario.kvm;

import java.util.Iterator;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

class KVMExtensionEmitter$16 extends Completion {
	final KVMExtensionEmitter emitter;

    KVMExtensionEmitter$16(KVMExtensionEmitter emitter, AsyncBackup backup, AsyncBackup[] backups,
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
		this.completion = completion;
		// Placed after the field assignments so the advice sees this instance fully populated.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final Iterator it;
	private final KVMHostInventory host;
	private final PullVolumeSnapshotOnHypervisorMsg msg;
	private final BlockPullCmd cmd;
	private final PullVolumeSnapshotOnHypervisorReply reply;
	private final Completion completion;

	// Woven advice: set the thread context, then run under async backup and the single-call guard
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new KVMExtensionEmitter$16$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new KVMExtensionEmitter$16$AjcClosure7(new Object[]{this, errorCode}));
	}

	/**
	 * Innermost success step; the reply captured at construction is passed as the same reference,
	 * so values set on it before success are visible to the emitter.
	 */
	static final void success_aroundBody0(KVMExtensionEmitter$16 ajc$this) {
		ajc$this.emitter.doAfterPullVolume(ajc$this.it, ajc$this.host, ajc$this.msg, ajc$this.cmd,
				ajc$this.reply, ajc$this.completion);
	}

	static final void success_aroundBody2(KVMExtensionEmitter$16 ajc$this) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
				new KVMExtensionEmitter$16$AjcClosure1(new Object[]{ajc$this}));
	}

	static final void fail_aroundBody4(KVMExtensionEmitter$16 ajc$this, ErrorCode errorCode) {
		// The parent completion receives the identical error code.
		ajc$this.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(KVMExtensionEmitter$16 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
				new KVMExtensionEmitter$16$AjcClosure5(new Object[]{ajc$this, errorCode}));
	}
}
