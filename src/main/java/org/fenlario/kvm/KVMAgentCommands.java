package org.fenlario.kvm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.header.vm.VolumeInventory;

/**
 * The commands that KVMHost posts to the KVM agent, and the agent's answers, as JSON bodies.
 */
public class KVMAgentCommands {
    public static class AgentResponse {
        public boolean success = true;
        public String error;
    }

    public static class VmCmd {
        public String uuid;

        VmCmd() {
        }

        VmCmd(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class UpdateVmCpuQuotaCmd extends VmCmd {
        public int cpuQuota;
    }

    public static class IncreaseVmCpuCmd extends VmCmd {
        public int cpuNum;
    }

    public static class IncreaseVmMemoryCmd extends VmCmd {
        public long memorySize;
    }

    public static class GetVmUptimeResponse extends AgentResponse {
        public String uptime;
    }

    public static class VmResourceResponse extends AgentResponse {
        public int cpuNum;
        public long memorySize;
    }

    public static class GetVmFirstBootDeviceResponse extends AgentResponse {
        public String firstBootDevice;
    }

    public static class GetVmDeviceAddressResponse extends AgentResponse {
        public Map<String, String> addresses;
    }

    public static class GetVmConsoleResponse extends AgentResponse {
        public int port;
        public String protocol;
    }

    public static class StartVmCmd {
        public String vmInstanceUuid;
        public int cpuNum;
        public long memorySize;
        public List<VolumeInventory> dataVolumes;
        public List<NicTO> nics = new ArrayList<>();
        public List<String> bootOrders;
    }

    public static class NicTO {
        public String mac;
        public String l2NetworkType;

        NicTO(String mac, String l2NetworkType) {
            this.mac = mac;
            this.l2NetworkType = l2NetworkType;
        }
    }
}
