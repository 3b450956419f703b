package org.fenlario.kvm;

import java.util.List;

import org.fenlario.header.vm.additions.VmHostFileVO;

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

    public static class VmHostFilesCmd extends VmCmd {
        public String hostUuid;
        public List<?> files;

        VmHostFilesCmd(String uuid, String hostUuid, List<?> files) {
            super(uuid);
            this.hostUuid = hostUuid;
            this.files = files;
        }
    }

    public static class VmHostFilesRsp extends AgentResponse {
        public List<VmHostFileVO> files;
    }
}
