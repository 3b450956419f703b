/*
 * Checks that physical interface checks report missing interfaces for one host and across several
 * hosts. Also checks that COLO setup messages record their settings on the agent's VM entry. The
 * interface tests expect lo to exist on the host and nosuch0 not to. COLO settings end up under a
 * colo object in the VM JSON, one sub-object per step.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.fenlario.header.host.ConfigPrimaryVmMsg;
import org.fenlario.header.host.ConfigSecondaryVmMsg;
import org.fenlario.header.host.RegisterColoPrimaryCheckMsg;
import org.fenlario.header.host.StartColoSyncMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.BatchCheckNetworkPhysicalInterfaceMsg;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;
import org.junit.jupiter.api.Test;

class NetworkAndColoTest extends KvmTest {
    /**
     * Expected text when nosuch0 is absent. Single and batch checks give the same message.
     */
    static final String MISSING = "operation error, because:cannot find physical network interfaces[nosuch0] on the host";

    @Test
    void checkPhysicalInterfaces() throws Exception {
        assertTrue(((MessageReply) ask(msg(CheckNetworkPhysicalInterfaceMsg.class, "{hostUuid:host1,physicalInterfaces:[lo]}"))).isSuccess());
        MessageReply reply = ask(msg(CheckNetworkPhysicalInterfaceMsg.class, "{hostUuid:host1,physicalInterfaces:[lo,nosuch0]}"));
        assertEquals(MISSING, reply.getError().getDetails());
        // The batch check covers every host listed in hostUuids. Here host1 and host2 both have
        // lo.
        assertTrue(((MessageReply) ask(msg(BatchCheckNetworkPhysicalInterfaceMsg.class, "{hostUuid:host1,hostUuids:[host1,host2],physicalInterfaces:[lo]}"))).isSuccess());
        reply = ask(msg(BatchCheckNetworkPhysicalInterfaceMsg.class, "{hostUuid:host1,hostUuids:[host1,host2],physicalInterfaces:[nosuch0]}"));
        assertEquals(MISSING, reply.getError().getDetails());
        // An unknown host uuid fails with the missing-service routing error rather than an
        // interface error.
        reply = ask(msg(BatchCheckNetworkPhysicalInterfaceMsg.class, "{hostUuid:host1,hostUuids:[host1,no-such-host],physicalInterfaces:[lo]}"));
        assertTrue(reply.getError().getDetails().startsWith("no service[id:no-such-host]"));
    }

    @Test
    void colo() throws Exception {
        // Registers the VM so the COLO steps have an entry to attach settings to.
        JsonObject vm = vm("vm-colo", "{state:Running}");
        String vmMsg = "{hostUuid:host1,vmInstanceUuid:vm-colo,";
        assertTrue(((MessageReply) ask(msg(ConfigPrimaryVmMsg.class, vmMsg + "hostIp:'127.0.0.1',mirrorPort:9000}"))).isSuccess());
        assertTrue(((MessageReply) ask(msg(ConfigSecondaryVmMsg.class, vmMsg + "primaryVmHostIp:'127.0.0.1',nbdServerPort:9001}"))).isSuccess());
        assertTrue(((MessageReply) ask(msg(StartColoSyncMsg.class, vmMsg + "secondaryVmHostIp:'127.0.0.1',checkpointDelay:2000}"))).isSuccess());
        assertTrue(((MessageReply) ask(msg(RegisterColoPrimaryCheckMsg.class, vmMsg + "targetHostIp:'127.0.0.1',targetHostPort:9002}"))).isSuccess());
        // Each step stores its fields in its own sub-object: primary, secondary, sync and
        // heartbeat. The four numbers are joined so one assertion checks them all.
        JsonObject colo = vm.getAsJsonObject("colo");
        assertEquals("9000 9001 2000 9002", colo.getAsJsonObject("primary").get("mirrorPort") + " " + colo.getAsJsonObject("secondary").get("nbdServerPort")
                + " " + colo.getAsJsonObject("sync").get("checkpointDelay") + " " + colo.getAsJsonObject("heartbeat").get("targetHostPort"));
        // A VM unknown to the agent fails the sync step.
        MessageReply reply = ask(msg(StartColoSyncMsg.class, "{hostUuid:host1,vmInstanceUuid:no-colo-vm}"));
        assertTrue(reply.getError().getDetails().contains("vm[uuid:no-colo-vm] not found"));
    }
}
