/*
 * Sends pause and resume messages through a KVM host and checks the state field of the VM record
 * the agent keeps, plus the error replies for an unknown VM and for a host with no stored record.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;
import org.junit.jupiter.api.Test;

class VmPowerTest extends KvmTest {
    @Test
    void pauseVm() throws Exception {
        JsonObject vm = vm("vm-pause", "{state:Running}");
        MessageReply reply = ask(msg(PauseVmOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-pause}"));
        assertTrue(reply.isSuccess());
        // Reads the object that vm(...) returned, so the agent's change to its record shows up
        // here.
        assertEquals("Paused", vm.get("state").getAsString());
        reply = ask(msg(PauseVmOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:nosuchvm}"));
        assertTrue(reply.getError().getDetails().contains("vm[uuid:nosuchvm] not found"));
    }

    @Test
    void resumeVm() throws Exception {
        JsonObject vm = vm("vm-resume", "{state:Paused}");
        MessageReply reply = ask(msg(ResumeVmOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-resume}"));
        assertTrue(reply.isSuccess());
        assertEquals("Running", vm.get("state").getAsString());
    }

    @Test
    void answerForDeletedHostFails() throws Exception {
        vm("vm-gone", "{state:Running}");
        // The host record is built in memory and never saved, and sharing the management IP points
        // the new KVMHost at the same agent, so the expected deleted-host error arises while the
        // agent itself is reachable.
        HostVO gone = new HostVO();
        gone.setUuid("host-deleted");
        gone.setManagementIp(server.host.getManagementIp());
        server.bus.registerService(gone.getUuid(), new KVMHost(gone, server.bus, server.dbf)::handleMessage);
        MessageReply reply = ask(msg(PauseVmOnHypervisorMsg.class, "{hostUuid:host-deleted,vmInstanceUuid:vm-gone}"));
        assertEquals("host[uuid:host-deleted] has been deleted", reply.getError().getDetails());
    }
}
