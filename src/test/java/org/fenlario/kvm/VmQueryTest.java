/*
 * Sends VM query and tuning messages through a KVM host, seeding each VM with vm(...) first, then
 * checks the typed reply or the agent record that the handler changed.
 */
package org.fenlario.kvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostReply;
import org.fenlario.header.host.IncreaseVmCpuMsg;
import org.fenlario.header.host.IncreaseVmCpuReply;
import org.fenlario.header.host.IncreaseVmMemoryMsg;
import org.fenlario.header.host.IncreaseVmMemoryReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;
import org.fenlario.header.vm.GetVmDeviceAddressReply;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorReply;
import org.fenlario.header.vm.GetVmUptimeMsg;
import org.fenlario.header.vm.GetVmUptimeReply;
import org.fenlario.header.vm.UpdateVmCpuQuotaMsg;
import org.junit.jupiter.api.Test;

class VmQueryTest extends KvmTest {
    /**
     * %s is the VM suffix: formatted(2) gives vm-q2, while formatted(0) names vm-q0, which no test
     * creates.
     */
    static final String VM = "{hostUuid:host1,vmInstanceUuid:vm-q%s}";

    @Test
    void updateCpuQuota() throws Exception {
        vm("vm-q1", "{}");
        assertTrue(((MessageReply) ask(msg(UpdateVmCpuQuotaMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-q1,cpuQuota:50000}"))).isSuccess());
        // The quota is checked in the agent's own VM record, which its handler copies cpuQuota
        // into.
        assertEquals(50000, server.agent.vms.get("vm-q1").get("cpuQuota").getAsInt());
    }

    @Test
    void uptime() throws Exception {
        // Start time is set 7000 ms back, and the agent answers (now - start) / 1000 in whole
        // seconds, so the reply is at least 7, and more if the test runs slowly.
        vm("vm-q2", "{startTime:" + (System.currentTimeMillis() - 7000) + "}");
        GetVmUptimeReply reply = ask(msg(GetVmUptimeMsg.class, VM.formatted(2)));
        assertTrue(Integer.parseInt(reply.getUptime()) >= 7);
        reply = ask(msg(GetVmUptimeMsg.class, VM.formatted(0)));
        // The exact text names host and VM but not the agent's own not-found message.
        assertEquals("unable to get uptime of vm[uuid:vm-q0] on host[uuid:host1]", reply.getError().getDetails());
    }

    @Test
    void increaseCpuAndMemory() throws Exception {
        vm("vm-q3", "{cpuNum:2,memorySize:1024}");
        IncreaseVmCpuReply cpu = ask(msg(IncreaseVmCpuMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-q3,cpuNum:4}"));
        assertEquals(4, cpu.getCpuNum());
        IncreaseVmMemoryReply memory = ask(msg(IncreaseVmMemoryMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-q3,memorySize:4096}"));
        assertEquals(4096, memory.getMemorySize());
        // 1 is below the stored 4, so the agent throws before copying, which leaves cpuNum at 4 as
        // checked next.
        cpu = ask(msg(IncreaseVmCpuMsg.class, "{hostUuid:host1,vmInstanceUuid:vm-q3,cpuNum:1}"));
        assertTrue(cpu.getError().getDetails().contains("cannot decrease"));
        assertEquals(4, server.agent.vms.get("vm-q3").get("cpuNum").getAsInt());
    }

    @Test
    void firstBootDeviceAndDeviceAddresses() throws Exception {
        vm("vm-q4", "{bootOrders:[CdRom,HardDisk],dataVolumes:[{uuid:d1,useVirtioSCSI:true},{uuid:d2}]}");
        GetVmFirstBootDeviceOnHypervisorReply boot = ask(msg(GetVmFirstBootDeviceOnHypervisorMsg.class, VM.formatted(4)));
        assertEquals("CdRom", boot.getFirstBootDevice());
        GetVmDeviceAddressReply devices = ask(msg(GetVmDeviceAddressMsg.class, VM.formatted(4)));
        // d1 sits at index 0 with virtio SCSI, giving scsi 0:0:0:0; d2 at index 1 gets PCI slot 10
        // + 1 = 0x0b.
        assertEquals(Map.of("d1", "scsi 0:0:0:0", "d2", "pci 0000:00:0b.0"), devices.getAddresses());
    }

    @Test
    void consoleAddress() throws Exception {
        vm("vm-q5", "{consolePort:5907}");
        GetVmConsoleAddressFromHostReply reply = ask(msg(GetVmConsoleAddressFromHostMsg.class, VM.formatted(5)));
        assertEquals("127.0.0.1:5907 vnc", reply.getHostIp() + ":" + reply.getPort() + " " + reply.getProtocol());
    }
}
