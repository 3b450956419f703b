/*
 * Sends snapshot take, block commit and block pull messages through a KVM host to the agent, which
 * keeps each data volume's backing chain as a JSON list inside the VM record that vm(...) seeds;
 * tests read the result from typed replies or through chain(...). Ext implements three extension
 * points with hooks that log "name:step" to a shared list and then succeed or fail, so one test
 * can check hook order and that a failing before-snapshot hook stops the operation before the
 * chain changes.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;
import org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd;
import org.junit.jupiter.api.Test;

class VolumeSnapshotTest extends KvmTest {
    static final String TAKE = "{hostUuid:host1,vmInstanceUuid:%s,volumeUuid:v1,installPath:'%s'}";
    static final String COMMIT = "{hostUuid:host1,vmInstanceUuid:%s,volumeUuid:v1,top:'%s',base:'%s'}";
    static final String PULL = "{hostUuid:host1,vmInstanceUuid:%s,volumeUuid:v1,base:'%s'}";

    /**
     * Returns the first data volume's chain as JSON text, for example ["/v1","/s1"], which is why
     * assertions compare against quoted strings.
     */
    static String chain(JsonObject vm) {
        return vm.getAsJsonArray("dataVolumes").get(0).getAsJsonObject().get("chain").toString();
    }

    @Test
    void takeSnapshot() throws Exception {
        vm("vm-take", "{dataVolumes:[{uuid:v1,installPath:'/v1'}]}");
        // The volume has no chain yet, so the agent starts one from installPath /v1, answers /v1
        // as the snapshot and appends /s1.
        TakeSnapshotOnHypervisorReply reply = ask(msg(TakeSnapshotOnHypervisorMsg.class, TAKE.formatted("vm-take", "/s1")));
        assertEquals("/v1", reply.getSnapshotInstallPath());
        reply = ask(msg(TakeSnapshotOnHypervisorMsg.class, TAKE.formatted("vm-take", "/s2")));
        assertEquals("/s1", reply.getSnapshotInstallPath());
        // Only hostUuid changes, yet the chain still continues from /s2, so the second host id
        // reaches the same VM record.
        reply = ask(msg(TakeSnapshotOnHypervisorMsg.class, TAKE.formatted("vm-take", "/s3").replace("host1", "host2")));
        assertEquals("/s2", reply.getSnapshotInstallPath());
        KVMHost host = (KVMHost) server.components.get("host");
        KVMExtensionEmitter emitter = host.emitter;
        // With the emitter removed the host hits a NullPointerException, and the check shows it
        // comes back as an error reply whose details start with the exception class.
        host.emitter = null;
        try {
            MessageReply failed = ask(msg(TakeSnapshotOnHypervisorMsg.class, TAKE.formatted("vm-take", "/s4")));
            assertTrue(failed.getError().getDetails().startsWith("java.lang.NullPointerException"));
        } finally {
            host.emitter = emitter;
        }
    }

    @Test
    void commitVolumeSnapshot() throws Exception {
        JsonObject vm = vm("vm-commit", "{dataVolumes:[{uuid:v1,chain:['/v1','/s1','/s2']}]}");
        // Top /s2 is at index 2 and base /s1 at index 1, so the agent clears index 2 only, leaving
        // [/v1, /s1].
        ask(msg(CommitVolumeSnapshotOnHypervisorMsg.class, COMMIT.formatted("vm-commit", "/s2", "/s1")));
        assertEquals("[\"/v1\",\"/s1\"]", chain(vm));
    }

    @Test
    void pullVolumeSnapshot() throws Exception {
        vm("vm-pull", "{dataVolumes:[{uuid:v1,chain:['/v1','/s1','/s2','/s3']}]}");
        // Base /s1 is at index 1, and the agent clears from index 2 up to but not including the
        // last entry, which removes only /s2.
        PullVolumeSnapshotOnHypervisorReply reply = ask(msg(PullVolumeSnapshotOnHypervisorMsg.class, PULL.formatted("vm-pull", "/s1")));
        assertEquals(List.of("/v1", "/s1", "/s3"), reply.getChain());
    }

    @Test
    void refusedAgentCallsEndInErrorReplies() throws Exception {
        JsonObject vm = vm("vm-refuse", "{dataVolumes:[{uuid:v1,chain:['/v1','/s1']}]}");
        // Top /v1 is index 0 and base /s1 index 1, so base is not below top and the agent refuses;
        // the quotes in the message come from the JSON strings it prints.
        MessageReply reply = ask(msg(CommitVolumeSnapshotOnHypervisorMsg.class, COMMIT.formatted("vm-refuse", "/v1", "/s1")));
        assertEquals("operation error, because:base \"/s1\" is not below top \"/v1\"", reply.getError().getDetails());
        reply = ask(msg(PullVolumeSnapshotOnHypervisorMsg.class, PULL.formatted("vm-refuse", "/s9")));
        assertTrue(reply.getError().getDetails().contains("base \"/s9\" is not in the chain"));
        assertEquals("[\"/v1\",\"/s1\"]", chain(vm));
    }

    /**
     * Adds name:step to the shared log for each hook it is given, then completes the hook with
     * error when one is set and with success otherwise.
     */
    static class Ext implements KVMTakeSnapshotExtensionPoint, KVMCommitVolumeExtensionPoint, KVMPullVolumeExtensionPoint {
        final String name;
        final List<String> log;
        ErrorCode error;

        Ext(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        void run(String step, Completion completion) {
            log.add(name + ":" + step);
            if (error != null) {
                completion.fail(error);
            } else {
                completion.success();
            }
        }

        public void beforeTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, TakeSnapshotCmd cmd, Completion completion) {
            run("take " + host.getUuid(), completion);
        }

        public void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
            run("commit " + reply.getNewVolumeInstallPath(), completion);
        }

        public void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion) {
            run("pull", completion);
        }

        public void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
            run("pulled " + reply.getChain(), completion);
        }
    }

    @Test
    void extensionsRunInOrderAndFirstFailureEndsTheChain() throws Exception {
        List<String> log = new ArrayList<>();
        Ext a = new Ext("a", log);
        server.components.put("ext-a", a);
        server.components.put("ext-b", new Ext("b", log));
        try {
            JsonObject vm = vm("vm-ext", "{dataVolumes:[{uuid:v1,chain:['/v1','/s1']}]}");
            ask(msg(TakeSnapshotOnHypervisorMsg.class, TAKE.formatted("vm-ext", "/s2")));
            ask(msg(CommitVolumeSnapshotOnHypervisorMsg.class, COMMIT.formatted("vm-ext", "/s2", "/s1")));
            // No base is given, so the agent keeps only the last file: [/v1, /s1] becomes [/s1],
            // which the after-pull hooks see in the reply.
            ask(msg(PullVolumeSnapshotOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-ext,volumeUuid:v1}"));
            assertEquals(List.of("a:take host1", "b:take host1", "a:commit /s1", "b:commit /s1",
                    "a:pull", "b:pull", "a:pulled [/s1]", "b:pulled [/s1]"), log);
            log.clear();
            a.error = Platform.operr("a refuses");
            MessageReply reply = ask(msg(TakeSnapshotOnHypervisorMsg.class, TAKE.formatted("vm-ext", "/s3")));
            assertEquals("a refuses", reply.getError().getDetails());
            // b's hook never ran once a failed, and the chain below still lacks /s3, so the
            // agent's snapshot handler did not run either.
            assertEquals(List.of("a:take host1"), log);
            assertEquals("[\"/s1\"]", chain(vm));
        } finally {
            // Removed in finally so the recording hooks do not stay registered when an assertion
            // fails.
            server.components.remove("ext-a");
            server.components.remove("ext-b");
        }
    }
}
