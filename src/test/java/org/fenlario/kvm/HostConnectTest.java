/*
 * Tests connecting and pinging KVM hosts on the shared test server, where call returns "success"
 * or an ErrorCode.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.junit.jupiter.api.Test;

class HostConnectTest extends KvmTest {
    /**
     * Adds a host record and a KVMHost component under the uuid, so calls addressed to that uuid
     * reach a second host.
     */
    static void otherHost(String uuid, String ip) {
        HostVO vo = new HostVO();
        vo.setUuid(uuid);
        vo.setManagementIp(ip);
        server.dbf.persist(vo);
        server.components.put(uuid, new KVMHost(vo, server.bus, server.dbf));
    }

    @Test
    void connect() throws Exception {
        assertEquals("success", call("host", "connectHook", "[{newAdded:true}]"));
        assertEquals("Connected", server.host.getStatus());
        assertEquals(Runtime.getRuntime().availableProcessors(), server.host.getCpuNum());
        assertTrue(server.host.getTotalMemory() > 0);
        assertFalse(server.host.getStoragePaths().isEmpty());
        assertEquals("host1", server.agent.hostUuid);
        assertFalse(server.agent.takeOverFlag);

        // Points the agent at storage that does not exist so the connect fails; finally clears the
        // property so later tests see the default again.
        System.setProperty("kvm.agent.storage", "/no/such/storage");
        try {
            ErrorCode error = call("host", "connectHook", "[{}]");
            assertEquals("host[uuid:host1] cannot access any storage", error.getDetails());
            assertEquals("Disconnected", server.host.getStatus());
        } finally {
            System.clearProperty("kvm.agent.storage");
        }
        // The .invalid top-level domain is reserved and never resolves, so this host cannot be
        // reached.
        otherHost("host-down", "no-such-host.invalid");
        assertTrue(call("host-down", "connectHook", "[{}]") instanceof ErrorCode);
    }

    @Test
    void ping() throws Exception {
        call("host", "connectHook", "[{}]");
        assertEquals("success", call("host", "pingHook", "[]"));
        // This host shares host1's management IP, so the agent that answers reports host1 and the
        // ping is refused.
        otherHost("host-other", server.host.getManagementIp());
        ErrorCode error = call("host-other", "pingHook", "[]");
        assertEquals("host[uuid:host-other] is pinged, but its agent answers for host[uuid:host1]", error.getDetails());
    }
}
