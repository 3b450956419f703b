/*
 * Callback that, when the preceding step succeeds, calls the emitter's doBeforePullVolume with the
 * iterator, host, pull request, command and parent completion saved here; on failure it passes the
 * error code to the parent completion unchanged. Each entry point sets the thread context, then
 * runs its body through AsyncBackupAspect around advice. That body runs a further closure under
 * CompletionSingleCallAspect, so the forwarding call happens only if both advices proceed. All
 * captured values are final and are read by the static body methods through the instance passed to
 * them.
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
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;

class KVMExtensionEmitter$15 extends Completion {
	final KVMExtensionEmitter emitter;

    KVMExtensionEmitter$15(KVMExtensionEmitter emitter, AsyncBackup backup, AsyncBackup[] backups,
			Iterator it, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg,
			BlockPullCmd cmd, Completion completion) {
		super(backup, backups);
		this.emitter = emitter;
		this.it = it;
		this.host = host;
		this.msg = msg;
		this.cmd = cmd;
		this.completion = completion;
		// Called last in the constructor so the advice gets this instance with all fields already
		// set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final Iterator it;
	private final KVMHostInventory host;
	private final PullVolumeSnapshotOnHypervisorMsg msg;
	private final BlockPullCmd cmd;
	private final Completion completion;

	// Woven advice: set the thread context, then run under async backup and the single-call guard
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new KVMExtensionEmitter$15$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new KVMExtensionEmitter$15$AjcClosure7(new Object[]{this, errorCode}));
	}

	/**
	 * Reached only through the single-call closure; the emitter receives the same iterator object,
	 * so its position carries over.
	 */
	static final void success_aroundBody0(KVMExtensionEmitter$15 ajc$this) {
		ajc$this.emitter.doBeforePullVolume(ajc$this.it, ajc$this.host, ajc$this.msg, ajc$this.cmd,
				ajc$this.completion);
	}

	static final void success_aroundBody2(KVMExtensionEmitter$15 ajc$this) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
				new KVMExtensionEmitter$15$AjcClosure1(new Object[]{ajc$this}));
	}

	static final void fail_aroundBody4(KVMExtensionEmitter$15 ajc$this, ErrorCode errorCode) {
		// Failure is not handled here; the parent completion gets the identical error code.
		ajc$this.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(KVMExtensionEmitter$15 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
				new KVMExtensionEmitter$15$AjcClosure5(new Object[]{ajc$this, errorCode}));
	}
}
