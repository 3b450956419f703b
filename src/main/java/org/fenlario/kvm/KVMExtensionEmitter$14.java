/*
 * Callback that, once the preceding asynchronous step succeeds, hands the saved commit request,
 * command, reply and parent completion back to the emitter's doAfterCommitVolume; on failure it
 * passes the error code straight to the parent completion. Both entry points first set the thread
 * context and then give a closure to AsyncBackupAspect around advice. That closure's body wraps a
 * second closure in CompletionSingleCallAspect, so the forwarding call runs only if both around
 * advices proceed. All state is fixed in final fields at construction, and the static body methods
 * read it through the instance they are handed.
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
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;

class KVMExtensionEmitter$14 extends Completion {
	final KVMExtensionEmitter emitter;

    KVMExtensionEmitter$14(KVMExtensionEmitter emitter, AsyncBackup backup,
			AsyncBackup[] backups, Iterator it, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd,
			CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
		super(backup, backups);
		this.emitter = emitter;
		// The same iterator object is kept, so the emitter continues from wherever that iterator
		// currently stands rather than from the start.
		this.it = it;
		this.host = host;
		this.msg = msg;
		this.cmd = cmd;
		this.reply = reply;
		this.completion = completion;
		// Called after every field is assigned, so the advice receives an instance whose captured
		// state is already complete.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final Iterator it;
	private final KVMHostInventory host;
	private final CommitVolumeSnapshotOnHypervisorMsg msg;
	private final BlockCommitCmd cmd;
	private final CommitVolumeSnapshotOnHypervisorReply reply;
	private final Completion completion;

	// Woven advice: set the thread context, then run under async backup and the single-call guard
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new KVMExtensionEmitter$14$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new KVMExtensionEmitter$14$AjcClosure7(new Object[]{this, errorCode}));
	}

	/**
	 * Innermost step of success, reached only through the single-call closure; every captured
	 * value is forwarded unchanged.
	 */
	static final void success_aroundBody0(KVMExtensionEmitter$14 ajc$this) {
		ajc$this.emitter.doAfterCommitVolume(ajc$this.it, ajc$this.host, ajc$this.msg, ajc$this.cmd,
				ajc$this.reply, ajc$this.completion);
	}

	static final void success_aroundBody2(KVMExtensionEmitter$14 ajc$this) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
				new KVMExtensionEmitter$14$AjcClosure1(new Object[]{ajc$this}));
	}

	static final void fail_aroundBody4(KVMExtensionEmitter$14 ajc$this, ErrorCode errorCode) {
		// Failure is not handled here: the parent completion receives the identical error code.
		ajc$this.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(KVMExtensionEmitter$14 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
				new KVMExtensionEmitter$14$AjcClosure5(new Object[]{ajc$this, errorCode}));
	}
}
