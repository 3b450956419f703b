/*
 * Serves the bus messages for a VM's host files. Cloning runs a two-step chain: it first syncs the
 * source VM's files from every host holding them, then copies their records to the destination VM.
 * Restoring runs a one-step chain that writes a snapshot group's backups to the host. Backing up
 * sends one sync message tagged with a resource uuid. Each handler replies through the bus once
 * its chain or callback ends.
 */
package org.fenlario.kvm.efi;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.additions.RestoreVmHostFileMsg;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.fenlario.kvm.KvmResponseWrapper;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorReply;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileReply;
import org.fenlario.kvm.vmfiles.message.SyncVmHostFileFromHostMsg;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The bus service for VM host files (NVRAM, TPM state): clones, restores and backs them up; it
 * reaches the agent through messages to the hosts.
 */
public class KvmSecureBootManager {
    /**
     * KvmSecureBootExtensions sets this as the service id of RestoreVmHostFileMsg so it reaches
     * this service.
     */
    public static final String SERVICE_ID = "secureBoot";
    static final Logger logger = LoggerFactory.getLogger(KvmSecureBootManager.class);

    final CloudBus bus;
    final DatabaseFacade dbf;

    public KvmSecureBootManager(CloudBus bus, DatabaseFacade dbf) {
        this.bus = bus;
        this.dbf = dbf;
    }

    public void handleMessage(Message msg) {
        switch (msg) {
            case CloneVmHostFileMsg m -> handle(m);
            case RestoreVmHostFileMsg m -> handle(m);
            case BackupVmHostFileOnHypervisorMsg m -> handle(m);
            // The reply names the service and the message's simple class; the cast means the
            // unhandled message must be a NeedReplyMessage.
            default -> {
                MessageReply reply = new MessageReply();
                reply.setError(Platform.operr("%s cannot handle %s", SERVICE_ID, msg.getClass().getSimpleName()));
                bus.reply((NeedReplyMessage) msg, reply);
            }
        }
    }

    /**
     * Reads all records and filters in memory, giving an empty list for a VM with none.
     */
    List<VmHostFileVO> files(String vmUuid) {
        return dbf.list(VmHostFileVO.class).stream().filter(f -> f.getVmInstanceUuid().equals(vmUuid)).toList();
    }

    private void handle(CloneVmHostFileMsg msg) {
        CloneVmHostFileReply reply = new CloneVmHostFileReply();
        new FlowChain().then(new KvmSecureBootManager$1(this, msg)).then((trigger, data) -> {
            // Read only after the sync step finishes. Each record gets a fresh uuid under the
            // destination VM, keeping host, type, path and content: source records for NVRAM and
            // TPM on host A give two new rows on host A.
            for (VmHostFileVO f : files(msg.getSrcVmUuid())) {
                VmHostFileVO copy = new VmHostFileVO();
                copy.setUuid(UUID.randomUUID().toString());
                copy.setVmInstanceUuid(msg.getDstVmUuid());
                copy.setHostUuid(f.getHostUuid());
                copy.setType(f.getType());
                copy.setPath(f.getPath());
                copy.setContent(f.getContent());
                dbf.persist(copy);
            }
            // Advances only after every copy is persisted, letting the done handler reply.
            trigger.next();
        }).done(new KvmSecureBootManager$10(this, msg, new AsyncBackup[0], msg, reply))
                .error(new KvmSecureBootManager$11(this, msg, new AsyncBackup[0], reply, msg)).start();
    }

    private void handle(RestoreVmHostFileMsg msg) {
        MessageReply reply = new MessageReply();
        new FlowChain().then(new KvmSecureBootManager$2(this, msg)).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errorCode, Map data) {
                // The chain's error, such as the empty-backup failure of the restore step, goes
                // back to the sender.
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        }).start();
    }

    private void handle(BackupVmHostFileOnHypervisorMsg msg) {
        BackupVmHostFileOnHypervisorReply reply = new BackupVmHostFileOnHypervisorReply();
        ReturnValueCompletion<KvmResponseWrapper> completion = new KvmSecureBootManager$14(this, msg, new AsyncBackup[0], msg, reply);
        // The resource uuid from the request rides on the sync message, unlike the plain syncs
        // that pass null.
        bus.send(new SyncVmHostFileFromHostMsg(msg.getHostUuid(), msg.getVmInstanceUuid(), msg.getResourceUuid()), new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                if (!r.isSuccess()) {
                    // On failure the reply's file list stays unset.
                    completion.fail(r.getError());
                    return;
                }
                // Files are copied into the reply before the completion runs, so it sees them
                // filled.
                reply.setFiles(((KvmResponseWrapper) r).getFiles());
                completion.success((KvmResponseWrapper) r);
            }
        });
    }
}
