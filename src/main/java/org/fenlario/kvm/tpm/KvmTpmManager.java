/*
 * Serves the "tpm" service. handleMessage picks the private handle overload whose parameter is
 * exactly the message's class and invokes it by reflection. Most handlers wrap their work in a
 * join point run through ExceptionSafeAspect. Each TpmVO ties a TPM to a VM, and addTpm refuses a
 * second one per VM. TpmState VmHostFileVO records mark the hosts that hold the VM's TPM state,
 * and a "vtpm" secret is defined, read or deleted on those hosts over the bus. Backup and restore
 * copy that secret's value to and from the TPM record, and KvmTpmExtensions calls these helpers
 * from VM lifecycle hooks.
 */
package org.fenlario.kvm.tpm;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.While;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.secret.SecretHostDefineMsg;
import org.fenlario.header.secret.SecretHostDeleteMsg;
import org.fenlario.header.secret.SecretHostGetMsg;
import org.fenlario.header.secret.SecretHostGetReply;
import org.fenlario.header.tpm.api.APIAddTpmEvent;
import org.fenlario.header.tpm.api.APIAddTpmMsg;
import org.fenlario.header.tpm.api.APIGetTpmCapabilityEvent;
import org.fenlario.header.tpm.api.APIGetTpmCapabilityMsg;
import org.fenlario.header.tpm.api.APIRemoveTpmEvent;
import org.fenlario.header.tpm.api.APIRemoveTpmMsg;
import org.fenlario.header.tpm.entity.TpmInventory;
import org.fenlario.header.tpm.entity.TpmVO;
import org.fenlario.header.tpm.message.AddTpmMsg;
import org.fenlario.header.tpm.message.AddTpmReply;
import org.fenlario.header.tpm.message.BackupTpmEncryptionKeyMsg;
import org.fenlario.header.tpm.message.DeleteTpmKeyBackupMsg;
import org.fenlario.header.tpm.message.RemoveTpmMsg;
import org.fenlario.header.tpm.message.RestoreTpmEncryptionKeyMsg;
import org.fenlario.header.vm.additions.ResetVmTpmMsg;
import org.fenlario.header.vm.additions.VmHostFileType;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The TPM service on the bus: a VM's TPM records, the backup of its encryption key, and the vTPM
 * secret (purpose "vtpm") that each host with the VM's TPM state keeps for it.
 */
public class KvmTpmManager {
    /**
     * The internal RemoveTpmMsg is addressed to this service id.
     */
    public static final String SERVICE_ID = "tpm";
    static final Logger logger = LoggerFactory.getLogger(KvmTpmManager.class);
    private static final Factory ajc$factory = new Factory("KvmTpmManager.java", KvmTpmManager.class);

    final CloudBus bus;
    final DatabaseFacade dbf;

    public KvmTpmManager(CloudBus bus, DatabaseFacade dbf) {
        this.bus = bus;
        this.dbf = dbf;
    }

    static class RemoveTpmFromVmContext {
        final String vmInstanceUuid;
        final String tpmUuid;

        RemoveTpmFromVmContext(String vmInstanceUuid, String tpmUuid) {
            this.vmInstanceUuid = vmInstanceUuid;
            this.tpmUuid = tpmUuid;
        }
    }

    static class ResetVmTpmContext {
        final String vmInstanceUuid;
        final String hostUuid;

        ResetVmTpmContext(String vmInstanceUuid, String hostUuid) {
            this.vmInstanceUuid = vmInstanceUuid;
            this.hostUuid = hostUuid;
        }
    }

    static CloudBus _access$1(KvmTpmManager self) {
        return self.bus;
    }

    /**
     * Describes a method execution of self's runtime class under the given name with a void
     * return, carrying args as its arguments.
     */
    static JoinPoint jp(Object self, String method, Object... args) {
        return Factory.makeJP(ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("1", method, self.getClass(), "", "", "", "void"), 0), self, self, args);
    }

    static void around(Object self, AroundClosure closure, JoinPoint jp) {
        ExceptionSafeAspect.aspectOf().around(self, closure, jp);
    }

    public void handleMessage(Message msg) {
        try {
            // getDeclaredMethod matches the exact runtime class, so a subclass of a handled
            // message finds no overload. Private overloads can still be invoked because the caller
            // is this class.
            Method handler = KvmTpmManager.class.getDeclaredMethod("handle", msg.getClass());
            handler.invoke(this, msg);
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside a handler arrives as InvocationTargetException, which is
            // also a ReflectiveOperationException, so it ends here with the same reply. The cast
            // needs msg to be a NeedReplyMessage.
            reply((NeedReplyMessage) msg, Platform.operr("tpm cannot handle %s", msg.getClass().getSimpleName()));
        }
    }

    void reply(NeedReplyMessage msg, ErrorCode error) {
        MessageReply reply = new MessageReply();
        reply.setError(error);
        bus.reply(msg, reply);
    }

    void send(NeedReplyMessage msg, AsyncBackup backup, Consumer<MessageReply> then) {
        // The given AsyncBackup goes to the callback, and the reply, good or failed, is handed to
        // then unchanged.
        bus.send(msg, new CloudBusCallBack(backup) {
            @Override
            public void run(MessageReply reply) {
                then.accept(reply);
            }
        });
    }

    /** Sends msg: a failed reply fails completion, a good one goes to then. */
    void sendOrFail(NeedReplyMessage msg, Completion completion, Consumer<MessageReply> then) {
        send(msg, completion, reply -> {
            if (reply.isSuccess()) {
                then.accept(reply);
            } else {
                completion.fail(reply.getError());
            }
        });
    }

    /**
     * Lets async work answer msg by finishing: success replies with a null error, and fail replies
     * with the given error.
     */
    Completion replying(NeedReplyMessage msg) {
        return new Completion(msg) {
            @Override
            public void success() {
                reply(msg, null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply(msg, errorCode);
            }
        };
    }

    List<TpmVO> tpmsOf(String vmUuid) {
        // Loads every TpmVO and filters in memory. The result is unmodifiable and is empty when
        // the VM has none; vmUuid must not be null.
        return dbf.list(TpmVO.class).stream().filter(t -> vmUuid.equals(t.getVmInstanceUuid())).toList();
    }

    TpmVO tpm(String uuid) {
        // Callers get an OperationFailureException for a missing uuid rather than an error reply.
        TpmVO tpm = dbf.find(TpmVO.class, uuid);
        if (tpm == null) {
            throw new OperationFailureException(Platform.operr("tpm[uuid:%s] not found", uuid));
        }
        return tpm;
    }

    /** The VM's TPM state files, one on each host that it ran on with its TPM. */
    List<VmHostFileVO> tpmFiles(String vmUuid) {
        return dbf.list(VmHostFileVO.class).stream().filter(f -> f.getType() == VmHostFileType.TpmState && vmUuid.equals(f.getVmInstanceUuid())).toList();
    }

    void addTpmFile(String vmUuid, String hostUuid) {
        // At most one state record per host and VM: a second call for the same pair adds nothing.
        if (tpmFiles(vmUuid).stream().noneMatch(f -> hostUuid.equals(f.getHostUuid()))) {
            VmHostFileVO f = new VmHostFileVO();
            f.setUuid(UUID.randomUUID().toString());
            f.setVmInstanceUuid(vmUuid);
            f.setHostUuid(hostUuid);
            f.setType(VmHostFileType.TpmState);
            // The path depends only on the VM, so vm1 gets /var/lib/libvirt/swtpm/vm1 on every
            // host.
            f.setPath("/var/lib/libvirt/swtpm/" + vmUuid);
            dbf.persist(f);
        }
    }

    static SecretHostDeleteMsg deleteSecret(String hostUuid, String vmUuid) {
        return new SecretHostDeleteMsg(hostUuid, vmUuid, "vtpm");
    }

    private void handle(AddTpmMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody0(KvmTpmManager self, AddTpmMsg msg, JoinPoint jp) {
        AddTpmReply reply = new AddTpmReply();
        // addTpm sets the error on the reply itself, so the inventory is null when the VM already
        // had a TPM.
        reply.setInventory(self.addTpm(msg.getVmInstanceUuid(), msg.getResourceUuid(), reply));
        self.bus.reply(msg, reply);
    }

    private void handle(APIAddTpmMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody22(KvmTpmManager self, APIAddTpmMsg msg, JoinPoint jp) {
        APIAddTpmEvent event = new APIAddTpmEvent(msg.getId());
        event.setInventory(self.addTpm(msg.getVmInstanceUuid(), msg.getResourceUuid(), event));
        self.bus.publish(event);
    }

    /** The new TPM, or null with the error on reply when the VM has one. */
    synchronized TpmInventory addTpm(String vmUuid, String uuid, MessageReply reply) {
        if (!tpmsOf(vmUuid).isEmpty()) {
            reply.setError(Platform.operr("vm[uuid:%s] already has a tpm", vmUuid));
            return null;
        }
        TpmVO tpm = new TpmVO();
        tpm.setUuid(uuid != null ? uuid : UUID.randomUUID().toString());
        tpm.setVmInstanceUuid(vmUuid);
        return TpmInventory.valueOf(dbf.persist(tpm));
    }

    private void handle(APIRemoveTpmMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(KvmTpmManager self, APIRemoveTpmMsg msg, JoinPoint jp) {
        RemoveTpmMsg remove = new RemoveTpmMsg();
        remove.setTpmUuid(msg.getTpmUuid());
        remove.setServiceId(SERVICE_ID);
        // The internal message's reply goes to a callback holding the API message and a fresh
        // event.
        self.bus.send(remove, new KvmTpmManager$47(self, msg, new AsyncBackup[0], new APIRemoveTpmEvent(msg.getId())));
    }

    private void handle(RemoveTpmMsg msg) {
        // Runs without the aspect wrapper; a missing TPM gets an error reply, not an exception.
        TpmVO tpm = dbf.find(TpmVO.class, msg.getTpmUuid());
        if (tpm == null) {
            reply(msg, Platform.operr("tpm[uuid:%s] not found", msg.getTpmUuid()));
        } else {
            // The VM comes from the record, and replying answers msg once removal finishes.
            removeTpm(new RemoveTpmFromVmContext(tpm.getVmInstanceUuid(), tpm.getUuid()), replying(msg));
        }
    }

    void removeTpm(RemoveTpmFromVmContext ctx, Completion completion) {
        // One flow step loops over the VM's state files as they are when it runs and sends a
        // secret delete to each file's host. The loop's end callback gets the step's trigger. Once
        // the chain is done, KvmTpmManager$8 runs with the context, and then success is reported.
        new FlowChain().then((trigger, data) -> new While<>(tpmFiles(ctx.vmInstanceUuid)).each((f, wc) ->
                bus.send(deleteSecret(f.getHostUuid(), ctx.vmInstanceUuid), new KvmTpmManager$6(this, completion, new AsyncBackup[0], f.getHostUuid(), ctx, wc))
        ).run(new KvmTpmManager$5(this, completion, new AsyncBackup[0], trigger))).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                new KvmTpmManager$8(KvmTpmManager.this, ctx).execute();
                completion.success();
            }
        }).start();
    }

    /** Removes each of the VM's TPMs; a failed one is logged and skipped. */
    void deleteTpms(String vmUuid, Completion completion) {
        // Has the same shape as removeTpm, with one removeTpm per TPM the VM has when the step
        // runs.
        new FlowChain().then((trigger, data) -> new While<>(tpmsOf(vmUuid)).each((tpm, wc) ->
                removeTpm(new RemoveTpmFromVmContext(vmUuid, tpm.getUuid()), new KvmTpmManager$9(this, completion, new AsyncBackup[0], wc, TpmInventory.valueOf(tpm)))
        ).run(new KvmTpmManager$7(this, completion, new AsyncBackup[0], trigger))).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).start();
    }

    private void handle(APIGetTpmCapabilityMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody20(KvmTpmManager self, APIGetTpmCapabilityMsg msg, JoinPoint jp) {
        APIGetTpmCapabilityEvent event = new APIGetTpmCapabilityEvent(msg.getId());
        // Enabled means at least one TpmVO for the VM; no host is asked.
        event.setEnabled(!self.tpmsOf(msg.getVmInstanceUuid()).isEmpty());
        self.bus.publish(event);
    }

    // the TPM's encryption key is the VM's vTPM secret; its backup is kept on the TPM record

    private void handle(BackupTpmEncryptionKeyMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody10(KvmTpmManager self, BackupTpmEncryptionKeyMsg msg, JoinPoint jp) {
        // A missing record throws here, before anything is sent.
        TpmVO tpm = self.tpm(msg.getTpmUuid());
        self.send(new SecretHostGetMsg(msg.getHostUuid(), tpm.getVmInstanceUuid(), "vtpm"), msg, reply -> {
            if (reply.isSuccess()) {
                // The backup is set only on success, and the reply passes on the get reply's error
                // as is.
                tpm.setKeyBackup(((SecretHostGetReply) reply).getSecretValue());
            }
            self.reply(msg, reply.getError());
        });
    }

    private void handle(RestoreTpmEncryptionKeyMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody12(KvmTpmManager self, RestoreTpmEncryptionKeyMsg msg, JoinPoint jp) {
        TpmVO tpm = self.tpm(msg.getTpmUuid());
        // Without a backup there is no value to define, so the host is never contacted.
        if (tpm.getKeyBackup() == null) {
            self.reply(msg, Platform.operr("tpm[uuid:%s] has no key backup", tpm.getUuid()));
            return;
        }
        // Defines the secret with no uuid and the backed-up value. On success a state file record
        // is added for that host.
        self.send(new SecretHostDefineMsg(msg.getHostUuid(), tpm.getVmInstanceUuid(), "vtpm", null, tpm.getKeyBackup()), msg, reply -> {
            if (reply.isSuccess()) {
                self.addTpmFile(tpm.getVmInstanceUuid(), msg.getHostUuid());
            }
            self.reply(msg, reply.getError());
        });
    }

    private void handle(DeleteTpmKeyBackupMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody14(KvmTpmManager self, DeleteTpmKeyBackupMsg msg, JoinPoint jp) {
        // A missing TPM throws from tpm(); otherwise the backup is cleared and the reply carries
        // no error.
        self.tpm(msg.getTpmUuid()).setKeyBackup(null);
        self.reply(msg, null);
    }

    private void handle(ResetVmTpmMsg msg) {
        JoinPoint jp = jp(this, "handle", msg);
        around(this, new KvmTpmManager$AjcClosure17(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody16(KvmTpmManager self, ResetVmTpmMsg msg, JoinPoint jp) {
        self.resetVmTpm(new ResetVmTpmContext(msg.getVmInstanceUuid(), msg.getHostUuid()), self.replying(msg));
    }

    private void resetVmTpm(ResetVmTpmContext ctx, Completion completion) {
        JoinPoint jp = jp(this, "resetVmTpm", ctx, completion);
        around(this, new KvmTpmManager$AjcClosure19(new Object[]{this, ctx, completion, jp}), jp);
    }

    /** The host loses the secret that the TPM state is encrypted with, and its records lose the state. */
    static final void resetVmTpm_aroundBody18(KvmTpmManager self, ResetVmTpmContext ctx, Completion completion, JoinPoint jp) {
        // A VM without TPMs fails here, unlike in the lifecycle hooks, which pass it through.
        if (self.tpmsOf(ctx.vmInstanceUuid).isEmpty()) {
            completion.fail(Platform.operr("vm[uuid:%s] has no tpm", ctx.vmInstanceUuid));
            return;
        }
        // A failed delete fails the completion and leaves the records untouched.
        self.sendOrFail(deleteSecret(ctx.hostUuid, ctx.vmInstanceUuid), completion, reply -> {
            // Clears content only on this host's state records; the records themselves and other
            // hosts' records stay.
            self.tpmFiles(ctx.vmInstanceUuid).stream().filter(f -> ctx.hostUuid.equals(f.getHostUuid())).forEach(f -> f.setContent(null));
            completion.success();
        });
    }
}
