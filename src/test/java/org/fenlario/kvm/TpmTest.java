/*
 * Drives the TPM lifecycle through the tpm service: adding, capability queries, removal, key
 * backup and restore, reset, release and migration. Messages are routed to serviceId tpm, and
 * extension points are invoked by name through call. A VM's vTPM secret appears on a host once
 * preInstantiateVmResource runs for it, and is read back with SecretHostGetMsg. VmHostFileVO rows
 * in the database show which host files removal, reset and migration keep.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.secret.SecretHostDeleteMsg;
import org.fenlario.header.secret.SecretHostGetMsg;
import org.fenlario.header.secret.SecretHostGetReply;
import org.fenlario.header.tpm.api.APIAddTpmEvent;
import org.fenlario.header.tpm.api.APIAddTpmMsg;
import org.fenlario.header.tpm.api.APIGetTpmCapabilityEvent;
import org.fenlario.header.tpm.api.APIGetTpmCapabilityMsg;
import org.fenlario.header.tpm.api.APIRemoveTpmEvent;
import org.fenlario.header.tpm.api.APIRemoveTpmMsg;
import org.fenlario.header.tpm.entity.TpmVO;
import org.fenlario.header.tpm.message.AddTpmMsg;
import org.fenlario.header.tpm.message.AddTpmReply;
import org.fenlario.header.tpm.message.BackupTpmEncryptionKeyMsg;
import org.fenlario.header.tpm.message.DeleteTpmKeyBackupMsg;
import org.fenlario.header.tpm.message.RestoreTpmEncryptionKeyMsg;
import org.fenlario.header.vm.additions.ResetVmTpmMsg;
import org.fenlario.header.vm.additions.VmHostFileType;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.junit.jupiter.api.Test;

class TpmTest extends KvmTest {
    /**
     * Prepends serviceId:tpm so the message reaches the tpm service. The caller supplies the
     * remaining fields without braces.
     */
    static <T> T tpm(Class<? extends NeedReplyMessage> type, String json) throws Exception {
        return ask(msg(type, "{serviceId:tpm," + json + "}"));
    }

    /**
     * Adds a TPM through the API message and returns the new TPM's uuid.
     */
    static String addTpm(String vm) throws Exception {
        return ((APIAddTpmEvent) tpm(APIAddTpmMsg.class, "vmInstanceUuid:" + vm)).getInventory().getUuid();
    }

    /**
     * Runs the tpm component's preInstantiateVmResource hook as if the VM were starting on the
     * given host.
     */
    static Object start(String vm, String host) throws Exception {
        return call("tpm", "preInstantiateVmResource", "[{vmInventory:{uuid:" + vm + "},destHostUuid:" + host + "}]");
    }

    static SecretHostGetReply secret(String host, String vm) throws Exception {
        return ask(msg(SecretHostGetMsg.class, "{hostUuid:" + host + ",vmInstanceUuid:" + vm + ",purpose:vtpm}"));
    }

    /**
     * Loads every VmHostFileVO row and keeps those belonging to the VM.
     */
    static List<VmHostFileVO> files(String vm) {
        return server.dbf.list(VmHostFileVO.class).stream().filter(f -> f.getVmInstanceUuid().equals(vm)).toList();
    }

    @Test
    void addTpm() throws Exception {
        assertEquals("vm-add", server.dbf.find(TpmVO.class, addTpm("vm-add")).getVmInstanceUuid());
        // A second add for a VM that already has a TPM is refused.
        AddTpmReply reply = tpm(AddTpmMsg.class, "vmInstanceUuid:vm-add");
        assertEquals("vm[uuid:vm-add] already has a tpm", reply.getError().getDetails());
        // resourceUuid becomes the new TPM's uuid.
        reply = tpm(AddTpmMsg.class, "vmInstanceUuid:vm-add2,resourceUuid:tpm-add2");
        assertEquals("tpm-add2", reply.getInventory().getUuid());
        assertTrue(((APIGetTpmCapabilityEvent) tpm(APIGetTpmCapabilityMsg.class, "vmInstanceUuid:vm-add2")).isEnabled());
        // A VM without a TPM reports the capability as disabled.
        assertFalse(((APIGetTpmCapabilityEvent) tpm(APIGetTpmCapabilityMsg.class, "vmInstanceUuid:vm-no")).isEnabled());
    }

    @Test
    void removeTpmDeletesHostSecretsAndRecords() throws Exception {
        String tpm = addTpm("vm-rm");
        assertEquals("success", start("vm-rm", "host1"));
        // host2 has lost its secret: the failed delete there is only logged
        start("vm-rm", "host2");
        ask(msg(SecretHostDeleteMsg.class, "{hostUuid:host2,vmInstanceUuid:vm-rm,purpose:vtpm}"));
        // An NvRam file row that does not belong to the TPM. Removal must leave it in place.
        VmHostFileVO nvram = new VmHostFileVO();
        nvram.setUuid("nvram-rm");
        nvram.setVmInstanceUuid("vm-rm");
        nvram.setType(VmHostFileType.NvRam);
        server.dbf.persist(nvram);
        assertTrue(((MessageReply) tpm(APIRemoveTpmMsg.class, "tpmUuid:" + tpm)).isSuccess());
        assertFalse(secret("host1", "vm-rm").isSuccess());
        assertNull(server.dbf.find(TpmVO.class, tpm));
        // After removal the NvRam row is the only host file row left for the VM.
        assertEquals(List.of(nvram), files("vm-rm"));
        // A second removal fails because the TPM row no longer exists.
        APIRemoveTpmEvent removed = tpm(APIRemoveTpmMsg.class, "tpmUuid:" + tpm);
        assertEquals("tpm[uuid:" + tpm + "] not found", removed.getError().getDetails());
    }

    @Test
    void backUpRestoreAndDeleteKey() throws Exception {
        String tpm = addTpm("vm-key");
        start("vm-key", "host1");
        // Keeps the original key to compare with after the restore.
        String key = secret("host1", "vm-key").getSecretValue();
        String ids = "tpmUuid:" + tpm + ",hostUuid:host1";
        // Backup from host2 fails, since the VM was only started on host1.
        assertFalse(((MessageReply) tpm(BackupTpmEncryptionKeyMsg.class, ids.replace("host1", "host2"))).isSuccess());
        assertTrue(((MessageReply) tpm(BackupTpmEncryptionKeyMsg.class, ids)).isSuccess());
        // Deletes the host1 secret so the restore has to recreate it from the backup.
        ask(msg(SecretHostDeleteMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-key,purpose:vtpm}"));
        assertTrue(((MessageReply) tpm(RestoreTpmEncryptionKeyMsg.class, ids)).isSuccess());
        assertEquals(key, secret("host1", "vm-key").getSecretValue());
        // Restore also succeeds on host2, which had no secret, and puts the key there.
        assertTrue(((MessageReply) tpm(RestoreTpmEncryptionKeyMsg.class, ids.replace("host1", "host2"))).isSuccess());
        assertTrue(((MessageReply) tpm(DeleteTpmKeyBackupMsg.class, "tpmUuid:" + tpm)).isSuccess());
        // Once the backup is deleted, restore fails with the no-backup error.
        assertEquals("tpm[uuid:" + tpm + "] has no key backup", ((MessageReply) tpm(RestoreTpmEncryptionKeyMsg.class, ids)).getError().getDetails());
        tpm(APIRemoveTpmMsg.class, "tpmUuid:" + tpm);
        // Removing the TPM also deletes the secret that the restore placed on host2.
        assertFalse(secret("host2", "vm-key").isSuccess());
    }

    @Test
    void resetVmTpm() throws Exception {
        addTpm("vm-reset");
        // Starts on both hosts so each has a secret and file rows. Every row's content is then
        // marked so the reset's effect can be seen.
        start("vm-reset", "host2");
        start("vm-reset", "host1");
        files("vm-reset").forEach(f -> f.setContent("state"));
        // Reset on host1 removes host1's secret and clears host1's file content.
        assertTrue(((MessageReply) tpm(ResetVmTpmMsg.class, "vmInstanceUuid:vm-reset,hostUuid:host1")).isSuccess());
        assertFalse(secret("host1", "vm-reset").isSuccess());
        // the state on host2, whose secret stays, is kept
        for (VmHostFileVO f : files("vm-reset")) {
            assertEquals(f.getHostUuid().equals("host1") ? null : "state", f.getContent());
        }
        // A VM with no TPM cannot be reset.
        assertFalse(((MessageReply) tpm(ResetVmTpmMsg.class, "vmInstanceUuid:vm-none,hostUuid:host1")).isSuccess());
    }

    @Test
    void releaseVmResourceDeletesItsTpms() throws Exception {
        String tpm = addTpm("vm-rel");
        start("vm-rel", "host1");
        // Releasing the VM deletes its TPM row and the host secret.
        assertEquals("success", call("tpm", "preReleaseVmResource", "[{vmInventory:{uuid:vm-rel}}]"));
        assertNull(server.dbf.find(TpmVO.class, tpm));
        assertFalse(secret("host1", "vm-rel").isSuccess());
        // without a TPM the VM starts as it is
        start("vm-rel", "host1");
        assertFalse(secret("host1", "vm-rel").isSuccess());
    }

    @Test
    void migrateVmWithVtpm() throws Exception {
        addTpm("vm-mig");
        start("vm-mig", "host1");
        SecretHostGetReply source = secret("host1", "vm-mig");
        // preMigrateVm copies the source secret to the destination, keeping both its uuid and its
        // value.
        assertEquals("success", call("tpm", "preMigrateVm", "[{uuid:vm-mig,hostUuid:host1},host2]"));
        SecretHostGetReply dest = secret("host2", "vm-mig");
        assertEquals(source.getSecretUuid() + source.getSecretValue(), dest.getSecretUuid() + dest.getSecretValue());
        // afterMigrateVm deletes the source secret and leaves file rows on the destination only.
        assertEquals("done", call("tpm", "afterMigrateVm", "[{uuid:vm-mig,hostUuid:host2},host1]"));
        assertFalse(secret("host1", "vm-mig").isSuccess());
        assertEquals(List.of("host2"), files("vm-mig").stream().map(VmHostFileVO::getHostUuid).toList());
        // A migration back to host1 that fails: failedToMigrateVm deletes the secret the pre step
        // put on host1 and keeps host2's.
        assertEquals("success", call("tpm", "preMigrateVm", "[{uuid:vm-mig,hostUuid:host2},host1]"));
        assertEquals("done", call("tpm", "failedToMigrateVm", "[{uuid:vm-mig,hostUuid:host2},host1,{}]"));
        assertFalse(secret("host1", "vm-mig").isSuccess());
        assertTrue(secret("host2", "vm-mig").isSuccess());
        // the source must have the secret
        assertInstanceOf(ErrorCode.class, call("tpm", "preMigrateVm", "[{uuid:vm-mig,hostUuid:host1},host2]"));
        // A VM with no TPM needs no secret copy, so preMigrateVm succeeds.
        assertEquals("success", call("tpm", "preMigrateVm", "[{uuid:vm-none,hostUuid:host1},host2]"));
    }
}
