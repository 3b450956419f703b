/*
 * Tests host-level operations and checks their effects on the shared server.agent object: agent
 * restarts, task cancellation, host shutdown and OS updates. Each test sends a message through
 * ask, then reads counters, flags or recorded requests on the agent to confirm what reached it.
 * Tests that change agent or host state put it back in finally blocks, because every subclass of
 * KvmTest uses the same booted server.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import org.fenlario.header.host.CancelHostTaskMsg;
import org.fenlario.header.host.ShutdownHostMsg;
import org.fenlario.header.host.UpdateHostOSMsg;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.Test;

class HostOperationTest extends KvmTest {
    /**
     * Returns the error details of a reply. It is only called where the test expects that step to
     * fail.
     */
    static String error(Object reply) {
        return ((MessageReply) reply).getError().getDetails();
    }

    @Test
    void restartAgentAndCancelTask() throws Exception {
        // Saves the restart counter so the check below compares against it and is unaffected by
        // restarts in other tests.
        int restarts = server.agent.restarts;
        assertTrue(((MessageReply) ask(msg(RestartKvmAgentMsg.class, "{hostUuid:host1}"))).isSuccess());
        assertEquals(restarts + 1, server.agent.restarts);

        // A 20-second script keeps a task busy on host1 for the refused-restart and cancel steps.
        // send returns a future without waiting for the reply.
        KvmRunShellMsg sleep = msg(KvmRunShellMsg.class, "{hostUuid:host1,script:'sleep 20; echo done'}");
        CompletableFuture<Object> shell = server.send(sleep);
        // Polls every 20 ms until the agent has registered the task. Without this the restart
        // below could run before the task exists.
        while (server.agent.tasks.isEmpty()) {
            Thread.sleep(20);
        }
        assertEquals("tasks are running on host[uuid:host1], restart its agent with force or later", error(ask(msg(RestartKvmAgentMsg.class, "{hostUuid:host1}"))));
        // The cancel message names the shell message by its id, which appears as the task uuid in
        // both error texts below.
        String cancel = "{hostUuid:host1,cancellationApiId:" + sleep.getId() + "}";
        assertTrue(((MessageReply) ask(msg(CancelHostTaskMsg.class, cancel))).isSuccess());
        assertTrue(error(shell.get(10, TimeUnit.SECONDS)).endsWith("task[uuid:" + sleep.getId() + "] was cancelled"));
        // A second cancel of the same id fails, because the task has already ended.
        assertTrue(error(ask(msg(CancelHostTaskMsg.class, cancel))).contains("no task[uuid:" + sleep.getId() + "] is running"));

        // With comeBack off, the agent stays down after a forced restart and the server reports
        // that it did not return. The finally block re-enables and restarts the agent so later
        // tests find it running.
        server.agent.comeBack = false;
        try {
            assertEquals("the KVM agent of host[uuid:host1] did not come back after restart", error(ask(msg(RestartKvmAgentMsg.class, "{hostUuid:host1,force:true}"))));
        } finally {
            server.agent.comeBack = true;
            server.agent.start();
        }
    }

    @Test
    void shutdownHost() throws Exception {
        // The returned object is the live entry in the agent's map, so state changes made by the
        // shutdown can be read from it.
        JsonObject vm = vm("vm-on-shutdown", "{state:Running}");
        try {
            assertTrue(((MessageReply) ask(msg(ShutdownHostMsg.class, "{hostUuid:host1}"))).isSuccess());
            assertEquals("Stopped", vm.get("state").getAsString());
            // A plain shutdown stops the running VM, powers the host off and marks it
            // Disconnected.
            assertEquals("POWER_OFF Disconnected", server.agent.powerStatus + " " + server.host.getStatus());
            server.agent.powerStatus = "POWER_ON";
            vm.addProperty("state", "Running");
            // After power and VM state are reset, a forced shutdown powers off but leaves the VM
            // Running.
            assertTrue(((MessageReply) ask(msg(ShutdownHostMsg.class, "{hostUuid:host1,force:true}"))).isSuccess());
            assertEquals("POWER_OFF Running", server.agent.powerStatus + " " + vm.get("state").getAsString());
        } finally {
            // Restores power and Connected status for the tests that follow.
            server.agent.powerStatus = "POWER_ON";
            server.host.setStatus("Connected");
        }
    }

    @Test
    void updateOs() throws Exception {
        assertTrue(((MessageReply) ask(msg(UpdateHostOSMsg.class, "{hostUuid:host1,releaseVersion:'12.8',updatePackages:[qemu-kvm]}"))).isSuccess());
        // Reads the most recently recorded OS update request.
        JsonObject update = server.agent.osUpdates.get(server.agent.osUpdates.size() - 1);
        assertEquals("12.8", update.get("releaseVersion").getAsString());
        // Gson decodes the JSON array into a raw List of strings, which is compared with
        // List.of("qemu-kvm").
        assertEquals(List.of("qemu-kvm"), gson.fromJson(update.get("updatePackages"), List.class));
    }
}
