package org.fenlario.kvm;

import java.util.ArrayList;
import java.util.List;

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

        VmCmd(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class StartVmCmd {
        public String vmInstanceUuid;
        public int cpuNum;
        public long memorySize;
        public List<VolumeInventory> dataVolumes;
        public List<NicTO> nics = new ArrayList<>();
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
