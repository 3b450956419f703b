/*
 * Sends start, stop and destroy messages for VMs and checks the entries in the agent's VM map.
 * Start builds the entry from the spec: CPU count, data volumes whose virtio-scsi flag comes from
 * a system tag, and NICs whose L2 network type is found through their L3 network.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.junit.jupiter.api.Test;

class VmLifecycleTest extends KvmTest {
    /**
     * The first %s is the VM uuid and the second is the NIC's L3 network uuid. Only d1 carries the
     * virtio-scsi capability tag, so the two volumes should get different flags.
     */
    static final String START = "{hostUuid:host1,vmSpec:{vmInventory:{uuid:%s,cpuNum:2,memorySize:1024},"
            + "destDataVolumes:[{uuid:d1,systemTags:['capability::virtio-scsi']},{uuid:d2}],destNics:[{mac:'aa:bb',l3NetworkUuid:%s}]}}";

    @Test
    void startVm() throws Exception {
        MessageReply reply = ask(msg(StartVmOnHypervisorMsg.class, START.formatted("vm-start", "l3-1")));
        assertTrue(reply.isSuccess());
        JsonObject vm = server.agent.vms.get("vm-start");
        assertEquals("Running", vm.get("state").getAsString());
        assertEquals(2, vm.get("cpuNum").getAsInt());
        assertTrue(vm.getAsJsonArray("dataVolumes").get(0).getAsJsonObject().get("useVirtioSCSI").getAsBoolean());
        assertFalse(vm.getAsJsonArray("dataVolumes").get(1).getAsJsonObject().get("useVirtioSCSI").getAsBoolean());
        // The NIC's L2 type is resolved from L3 network l3-1.
        assertEquals("L2NoVlanNetwork", vm.getAsJsonArray("nics").get(0).getAsJsonObject().get("l2NetworkType").getAsString());

        // An unknown L3 network fails the start, and the agent never records the VM.
        reply = ask(msg(StartVmOnHypervisorMsg.class, START.formatted("vm-nol3", "no-such-l3")));
        assertEquals("l3 network[uuid:no-such-l3] not found", reply.getError().getDetails());
        assertFalse(server.agent.vms.containsKey("vm-nol3"));
    }

    @Test
    void stopVm() throws Exception {
        JsonObject vm = vm("vm-stop", "{state:Running}");
        assertTrue(((MessageReply) ask(msg(StopVmOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-stop}"))).isSuccess());
        // Stop changes the live entry's state to Stopped.
        assertEquals("Stopped", vm.get("state").getAsString());
    }

    @Test
    void destroyVm() throws Exception {
        vm("vm-destroy", "{state:Running}");
        assertTrue(((MessageReply) ask(msg(VmDirectlyDestroyOnHypervisorMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-destroy}"))).isSuccess());
        // Destroy removes the entry from the agent's map.
        assertFalse(server.agent.vms.containsKey("vm-destroy"));
    }
}
