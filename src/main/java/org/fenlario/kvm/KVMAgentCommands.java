package org.fenlario.kvm;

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

    /** A VM's secret on one host: the hypervisor keeps one per VM and purpose. */
    public static class SecretCmd {
        public String hostUuid;
        public String vmUuid;
        public String purpose;
        public String uuid;
        public String value;

        SecretCmd(String hostUuid, String vmUuid, String purpose) {
            this.hostUuid = hostUuid;
            this.vmUuid = vmUuid;
            this.purpose = purpose;
        }
    }

    public static class SecretRsp extends AgentResponse {
        public String uuid;
        public String value;
        public String path;
    }
}
