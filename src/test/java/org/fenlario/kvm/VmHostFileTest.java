/*
 * Tests how the secureBoot component keeps NvRam host files consistent between the agent and the
 * database. Agent files are stored in server.agent.hostFiles under "host/vm" keys. Database rows
 * are VmHostFileVO per VM and host, and backups are VmHostBackupFileVO grouped by resourceUuid.
 * The tests cover cloning, restore, backup, the hooks around start, revert and migration, and
 * backups taken during online snapshots. host-gone is a host id the server has no service for,
 * used to make host calls fail.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.additions.RestoreVmHostFileMsg;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.fenlario.kvm.efi.KvmSecureBootExtensions;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorReply;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.kvm.vmfiles.message.SyncVmHostFileFromHostMsg;
import org.junit.jupiter.api.Test;

class VmHostFileTest extends KvmTest {
    /**
     * Replaces the agent's files for the "host/vm" key with a single NvRam entry and returns it.
     * Content is pasted into JSON unescaped, so it must not contain quotes.
     */
    static JsonObject files(String hostVm, String content) {
        JsonObject f = gson.fromJson("{NvRam:{type:NvRam,path:'/nvram/" + hostVm + "',content:'" + content + "'}}", JsonObject.class);
        server.agent.hostFiles.put(hostVm, f);
        return f.getAsJsonObject("NvRam");
    }

    /**
     * Persists a row whose uuid joins VM and host, for example vm-c1host1, so each pair gets its
     * own row.
     */
    static void row(String vm, String host, String content) {
        VmHostFileVO f = msg(VmHostFileVO.class, "{type:NvRam,content:'" + content + "'}");
        f.setUuid(vm + host);
        f.setVmInstanceUuid(vm);
        f.setHostUuid(host);
        server.dbf.persist(f);
    }

    static List<VmHostFileVO> rows(String vm) {
        return server.dbf.list(VmHostFileVO.class).stream().filter(f -> f.getVmInstanceUuid().equals(vm)).toList();
    }

    /**
     * Loads every backup row and keeps those of one group.
     */
    static List<VmHostBackupFileVO> backups(String resourceUuid) {
        return server.dbf.list(VmHostBackupFileVO.class).stream().filter(b -> b.getResourceUuid().equals(resourceUuid)).toList();
    }

    @Test
    void cloneVmHostFiles() throws Exception {
        files("host1/vm-c1", "fresh");
        row("vm-c1", "host1", "stale");
        // Clone first syncs the source from its hosts. The copy therefore carries the agent's
        // "fresh" content rather than the row's "stale" one, and the source still has one row.
        MessageReply reply = ask(msg(CloneVmHostFileMsg.class, "{serviceId:secureBoot,srcVmUuid:vm-c1,dstVmUuid:vm-c2}"));
        assertTrue(reply.isSuccess());
        assertEquals("fresh", rows("vm-c2").getFirst().getContent());
        assertEquals(1, rows("vm-c1").size());

        // Adds a source row on an unreachable host so the sync fails and nothing is cloned.
        row("vm-c1", "host-gone", "old");
        reply = ask(msg(CloneVmHostFileMsg.class, "{serviceId:secureBoot,srcVmUuid:vm-c1,dstVmUuid:vm-c3}"));
        assertEquals("failed to sync host file for VM[uuid=vm-c1]", reply.getError().getDetails());
        assertTrue(rows("vm-c3").isEmpty());
        // ignoreSyncError lets the clone proceed, and both source rows are copied.
        reply = ask(msg(CloneVmHostFileMsg.class, "{serviceId:secureBoot,srcVmUuid:vm-c1,dstVmUuid:vm-c3,ignoreSyncError:true}"));
        assertTrue(reply.isSuccess());
        assertEquals(2, rows("vm-c3").size());
    }

    @Test
    void restoreVmHostFiles() throws Exception {
        // A backup in group1 whose content the restore should write to the agent.
        VmHostBackupFileVO b = msg(VmHostBackupFileVO.class, "{uuid:b1,resourceUuid:group1,type:NvRam,path:'/nvram/r',content:snap}");
        server.dbf.persist(b);
        String json = "{serviceId:secureBoot,hostUuid:host1,vmInstanceUuid:vm-r,snapshotGroupUuid:group1}";
        assertTrue(((MessageReply) ask(msg(RestoreVmHostFileMsg.class, json))).isSuccess());
        assertEquals("snap", server.agent.hostFiles.get("host1/vm-r").getAsJsonObject("NvRam").get("content").getAsString());

        // For an unreachable host, the top-level error carries the routing failure as its cause.
        MessageReply reply = ask(msg(RestoreVmHostFileMsg.class, json.replace("host1", "host-gone")));
        assertEquals("failed to restore host files for VM[uuid:vm-r]", reply.getError().getDetails());
        assertTrue(reply.getError().getCause().getDetails().contains("no service[id:host-gone]"));
        // A group with no backups for the VM fails the restore.
        reply = ask(msg(RestoreVmHostFileMsg.class, json.replace("group1", "nogroup")));
        assertTrue(reply.getError().getDetails().startsWith("no host files of VM[uuid:vm-r] backed up"));
    }

    @Test
    void backupVmHostFileOnHypervisor() throws Exception {
        // The VM entry is empty and no agent file exists yet for host1/vm-b. The returned path
        // follows the .../<vm>_VARS.fd pattern, here with vm-b.
        vm("vm-b", "{}");
        BackupVmHostFileOnHypervisorReply reply = ask(msg(BackupVmHostFileOnHypervisorMsg.class, "{serviceId:secureBoot,hostUuid:host1,vmInstanceUuid:vm-b,resourceUuid:group-b}"));
        assertEquals("/var/lib/libvirt/qemu/nvram/vm-b_VARS.fd", reply.getFiles().getFirst().getPath());
        files("host1/vm-b", "v2");
        // A second backup into the same group after the content changes replaces the earlier
        // backup, leaving one row with v2.
        ask(msg(BackupVmHostFileOnHypervisorMsg.class, "{serviceId:secureBoot,hostUuid:host1,vmInstanceUuid:vm-b,resourceUuid:group-b}"));
        assertEquals("v2", backups("group-b").getFirst().getContent());
        assertEquals(1, backups("group-b").size());
        // Backing up an unknown VM fails.
        reply = ask(msg(BackupVmHostFileOnHypervisorMsg.class, "{serviceId:secureBoot,hostUuid:host1,vmInstanceUuid:nosuchvm}"));
        assertTrue(reply.getError().getDetails().contains("vm[uuid:nosuchvm] not found"));
    }

    @Test
    void hostFilesAroundVmLife() throws Exception {
        files("host1/vm-l", "v1");
        // beforeStartVm on the last host copies the agent file v1 into the database.
        assertEquals("success", call("secureBoot", "beforeStartVm", "[{vmInventory:{uuid:vm-l,lastHostUuid:host1}}]"));
        assertEquals("v1", rows("vm-l").getFirst().getContent());
        // beforeHaStartVm still succeeds when the last host is unreachable.
        assertEquals("success", call("secureBoot", "beforeHaStartVm", "[{uuid:vm-l,lastHostUuid:host-gone}]"));
        server.dbf.persist(msg(VmHostBackupFileVO.class, "{uuid:b2,resourceUuid:group-l,type:NvRam,content:v0}"));
        // Reverting writes the group's backup back, so the row now reads v0.
        assertEquals("success", call("secureBoot", "afterRevertVmToSnapshotGroup", "[vm-l,host1,group-l]"));
        assertEquals("v0", rows("vm-l").getFirst().getContent());
        ErrorCode error = call("secureBoot", "afterRevertVmToSnapshotGroup", "[vm-l,host1,nogroup]");
        assertTrue(error.getDetails().startsWith("no host files of VM[uuid:vm-l] backed up"));
        files("host2/vm-l", "v2");
        // afterMigrateVm reads the destination's file into a host2 row holding v2.
        assertEquals("done", call("secureBoot", "afterMigrateVm", "[{uuid:vm-l,hostUuid:host2},host1]"));
        assertEquals("v2", rows("vm-l").stream().filter(f -> f.getHostUuid().equals("host2")).findFirst().orElseThrow().getContent());
        assertTrue(((MessageReply) ask(msg(SyncVmHostFileFromHostMsg.class, "{hostUuid:host2,vmInstanceUuid:vm-l}"))).isSuccess());
    }

    @Test
    void backupFilesDuringOnlineSnapshot() throws Exception {
        files("host1/vm-s", "live");
        TakeVolumesSnapshotOnKvmReply treply = new TakeVolumesSnapshotOnKvmReply();
        // An online snapshot backs up the live file into a temporary group whose uuid is set on
        // the reply.
        assertEquals("success", snapshot("{uuid:vm-s,hostUuid:host1}", treply));
        assertEquals("live", backups(treply.getHostBackupTempResourceUuid()).getFirst().getContent());
        treply = new TakeVolumesSnapshotOnKvmReply();
        // With an unreachable host the hook still succeeds but records no temporary group.
        assertEquals("success", snapshot("{uuid:vm-s,hostUuid:host-gone}", treply));
        assertNull(treply.getHostBackupTempResourceUuid());
    }

    /**
     * Turns the callback-style hook into a future that completes with "success" or the ErrorCode,
     * and waits up to 10 seconds for it.
     */
    static Object snapshot(String vm, TakeVolumesSnapshotOnKvmReply treply) throws Exception {
        CompletableFuture<Object> f = new CompletableFuture<>();
        ((KvmSecureBootExtensions) server.components.get("secureBoot")).afterTakeVolumesSnapshot(msg(VmInstanceInventory.class, vm), treply, new Completion(null) {
            public void success() {
                f.complete("success");
            }

            public void fail(ErrorCode errorCode) {
                f.complete(errorCode);
            }
        });
        return f.get(10, TimeUnit.SECONDS);
    }
}
