/*
 * Hooks a VM's lifecycle steps into the TPM manager. Each public hook builds a join point and
 * passes a closure to KvmTpmManager.around, and the matching static Body method does the work
 * through self.manager. Every hook except preReleaseVmResource lets a VM with no TPM records
 * through at once. preMigrateVm resolves the source host's secret uuid for a
 * VtpmMigratePreAgentContext. prepareDestinationVtpmSecret reads the source secret's value into
 * that context and then defines it on the destination. Afterwards, afterMigrateVm or
 * failedToMigrateVm deletes the secret on the host the VM no longer uses.
 */
package org.fenlario.kvm.tpm;

import org.aspectj.lang.JoinPoint;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorMsg;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorReply;
import org.fenlario.header.secret.SecretHostDefineMsg;
import org.fenlario.header.secret.SecretHostGetMsg;
import org.fenlario.header.secret.SecretHostGetReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;

/**
 * The TPM's part in a VM's life, called by the server: a VM's vTPM secret is defined on the host it
 * starts on and, alike, on the one it migrates to; releasing its resources removes its TPMs.
 */
public class KvmTpmExtensions {
    /**
     * Owns the bus, the database and the TPM helpers; every Body method reaches them through
     * self.manager.
     */
    final KvmTpmManager manager;

    public KvmTpmExtensions(KvmTpmManager manager) {
        this.manager = manager;
    }

    /**
     * Asks the manager's TPM records afresh on each call; nothing is cached between hooks.
     */
    private boolean noTpm(VmInstanceInventory vm) {
        return manager.tpmsOf(vm.getUuid()).isEmpty();
    }

    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        // Describes the call as a method-execution join point and hands ExceptionSafeAspect a
        // closure holding this, the spec, the completion and the join point; the other wrappers
        // here take the same two steps.
        JoinPoint jp = KvmTpmManager.jp(this, "preInstantiateVmResource", spec, completion);
        KvmTpmManager.around(this, new PreInstantiateVmResourceClosure(new Object[]{this, spec, completion, jp}), jp);
    }

    static void preInstantiateVmResourceBody(KvmTpmExtensions self, VmInstanceSpec spec, Completion completion, JoinPoint jp) {
        VmInstanceInventory vm = spec.getVmInventory();
        // Without a TPM there is no secret to define, so the hook succeeds at once.
        if (self.noTpm(vm)) {
            completion.success();
            return;
        }
        // Defines the secret on the destination with no secret uuid and no value given. A failed
        // reply fails the completion through sendOrFail, so the state file is recorded only after
        // success.
        self.manager.sendOrFail(new SecretHostDefineMsg(spec.getDestHostUuid(), vm.getUuid(), "vtpm", null, null), completion, reply -> {
            // addTpmFile adds nothing when this host already has a state file record, so repeated
            // starts on one host keep one record.
            self.manager.addTpmFile(vm.getUuid(), spec.getDestHostUuid());
            completion.success();
        });
    }

    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "preReleaseVmResource", spec, completion);
        KvmTpmManager.around(this, new PreReleaseVmResourceClosure(new Object[]{this, spec, completion, jp}), jp);
    }

    static void preReleaseVmResourceBody(KvmTpmExtensions self, VmInstanceSpec spec, Completion completion, JoinPoint jp) {
        // Runs even for a VM without TPMs, in which case deleteTpms walks an empty list.
        self.manager.deleteTpms(spec.getVmInventory().getUuid(), completion);
    }

    public void preMigrateVm(VmInstanceInventory vm, String dstHostUuid, Completion completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "preMigrateVm", vm, dstHostUuid, completion);
        KvmTpmManager.around(this, new PreMigrateVmClosure(new Object[]{this, vm, dstHostUuid, completion, jp}), jp);
    }

    static void preMigrateVmBody(KvmTpmExtensions self, VmInstanceInventory vm, String dstHostUuid, Completion completion, JoinPoint jp) {
        if (self.noTpm(vm)) {
            completion.success();
            return;
        }
        // The source is the VM's current host, so vm.getHostUuid() must still name the source when
        // this runs.
        VtpmMigratePreAgentContext ctx = new VtpmMigratePreAgentContext(vm.getUuid(), vm.getHostUuid(), dstHostUuid);
        // The caller's completion is passed twice along with ctx; SourceSecretUuidCompletion is
        // what receives the resolved secret uuid.
        self.resolveSourceHostVtpmSecretUuid(ctx, new SourceSecretUuidCompletion(self, completion, new AsyncBackup[0], ctx, completion));
    }

    void resolveSourceHostVtpmSecretUuid(VtpmMigratePreAgentContext ctx, ReturnValueCompletion<String> completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "resolveSourceHostVtpmSecretUuid", ctx, completion);
        KvmTpmManager.around(this, new ResolveSourceHostVtpmSecretUuidClosure(new Object[]{this, ctx, completion, jp}), jp);
    }

    static void resolveSourceHostVtpmSecretUuidBody(KvmTpmExtensions self, VtpmMigratePreAgentContext ctx, ReturnValueCompletion<String> completion, JoinPoint jp) {
        // Uses plain send because the callback is a ReturnValueCompletion: success carries the
        // reply's secret uuid, and failure forwards the reply's error.
        self.manager.send(new ResolveVtpmLibvirtSecretOnHypervisorMsg(ctx.srcHostUuid, ctx.vmInstanceUuid), completion, reply -> {
            if (reply.isSuccess()) {
                completion.success(((ResolveVtpmLibvirtSecretOnHypervisorReply) reply).getSecretUuid());
            } else {
                completion.fail(reply.getError());
            }
        });
    }

    void prepareDestinationVtpmSecret(VtpmMigratePreAgentContext ctx, Completion completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "prepareDestinationVtpmSecret", ctx, completion);
        KvmTpmManager.around(this, new PrepareDestinationVtpmSecretClosure(new Object[]{this, ctx, completion, jp}), jp);
    }

    static void prepareDestinationVtpmSecretBody(KvmTpmExtensions self, VtpmMigratePreAgentContext ctx, Completion completion, JoinPoint jp) {
        // A failed read fails the completion, so the destination is never contacted.
        self.manager.sendOrFail(new SecretHostGetMsg(ctx.srcHostUuid, ctx.vmInstanceUuid, "vtpm"), completion, reply -> {
            // The value must be on the shared context before the define step, which sends it.
            ctx.secretValue = ((SecretHostGetReply) reply).getSecretValue();
            self.ensureDestinationHostVtpmSecretDefined(ctx, completion);
        });
    }

    void ensureDestinationHostVtpmSecretDefined(VtpmMigratePreAgentContext ctx, Completion completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "ensureDestinationHostVtpmSecretDefined", ctx, completion);
        KvmTpmManager.around(this, new EnsureDestinationHostVtpmSecretDefinedClosure(new Object[]{this, ctx, completion, jp}), jp);
    }

    static void ensureDestinationHostVtpmSecretDefinedBody(KvmTpmExtensions self, VtpmMigratePreAgentContext ctx, Completion completion, JoinPoint jp) {
        // Needs ctx.sourceSecretUuid and ctx.secretValue set beforehand, so the destination gets
        // the source's uuid and value.
        self.manager.sendOrFail(new SecretHostDefineMsg(ctx.dstHostUuid, ctx.vmInstanceUuid, "vtpm", ctx.sourceSecretUuid, ctx.secretValue), completion, reply -> completion.success());
    }

    /** The VM runs on its new host: the source's secret and TPM state record go. */
    public void afterMigrateVm(VmInstanceInventory vm, String srcHostUuid, NoErrorCompletion completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "afterMigrateVm", vm, srcHostUuid, completion);
        KvmTpmManager.around(this, new AfterMigrateVmClosure(new Object[]{this, vm, srcHostUuid, completion, jp}), jp);
    }

    static void afterMigrateVmBody(KvmTpmExtensions self, VmInstanceInventory vm, String srcHostUuid, NoErrorCompletion completion, JoinPoint jp) {
        if (!self.noTpm(vm)) {
            // After migration the inventory's host is the destination, so its state file record is
            // added before the source's records go.
            self.manager.addTpmFile(vm.getUuid(), vm.getHostUuid());
            // Removes every state file record on the source host; records for other hosts stay.
            self.manager.tpmFiles(vm.getUuid()).stream().filter(f -> srcHostUuid.equals(f.getHostUuid())).forEach(self.manager.dbf::remove);
        }
        // Runs with or without a TPM, since deleteSecret does its own check.
        self.deleteSecret(vm, srcHostUuid, completion);
    }

    /** The VM stays: the secret defined on the destination goes. */
    public void failedToMigrateVm(VmInstanceInventory vm, String dstHostUuid, ErrorCode reason, NoErrorCompletion completion) {
        JoinPoint jp = KvmTpmManager.jp(this, "failedToMigrateVm", vm, dstHostUuid, reason, completion);
        KvmTpmManager.around(this, new FailedToMigrateVmClosure(new Object[]{this, vm, dstHostUuid, reason, completion, jp}), jp);
    }

    static void failedToMigrateVmBody(KvmTpmExtensions self, VmInstanceInventory vm, String dstHostUuid, ErrorCode reason, NoErrorCompletion completion, JoinPoint jp) {
        self.deleteSecret(vm, dstHostUuid, completion);
    }

    private void deleteSecret(VmInstanceInventory vm, String hostUuid, NoErrorCompletion completion) {
        if (noTpm(vm)) {
            completion.done();
            return;
        }
        // Best effort: a failed delete is only logged, and the NoErrorCompletion is done either
        // way, so the caller never sees the failure.
        manager.send(KvmTpmManager.deleteSecret(hostUuid, vm.getUuid()), completion, reply -> {
            if (!reply.isSuccess()) {
                KvmTpmManager.logger.warn(String.format("failed to delete the vtpm secret of vm[uuid:%s] on host[uuid:%s]: %s", vm.getUuid(), hostUuid, reply.getError().getDetails()));
            }
            completion.done();
        });
    }
}
