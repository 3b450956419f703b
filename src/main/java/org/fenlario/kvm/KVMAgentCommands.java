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
}
