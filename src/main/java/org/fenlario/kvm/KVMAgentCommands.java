/*
 * Defines the JSON bodies that KVMHost posts to its agent's paths and the classes the answers are
 * read into. Commands name a VM through VmCmd and its subclasses, carry host-level parameters, or
 * carry nothing at all (HostCmd). Every answer type extends AgentResponse, whose success flag
 * KVMHost.Http checks before any caller sees the answer. Several commands have package-private
 * constructors that copy their fields from a bus message, so only code in this package builds
 * them.
 */
package org.fenlario.kvm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.vm.VolumeInventory;
import org.fenlario.header.vm.additions.VmHostFileVO;

/**
 * The commands that KVMHost posts to the KVM agent, and the agent's answers, as JSON bodies.
 */
public class KVMAgentCommands {
    /**
     * Base of every agent answer; a fresh instance says success, and error is read only when
     * success is false, when it becomes the text of the operation error.
     */
    public static class AgentResponse {
        public boolean success = true;
        public String error;
    }

    /**
     * Names the VM by its uuid; the no-arg constructor leaves uuid null for subclasses whose
     * handlers set it after construction, as the quota, cpu and memory handlers do.
     */
    public static class VmCmd {
        public String uuid;

        VmCmd() {
        }

        VmCmd(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class ColoCmd extends VmCmd {
        /**
         * Typed Object so any payload fits; KVMHost.colo passes the whole bus message here, so the
         * agent receives that message as the config of the step.
         */
        public Object config;

        ColoCmd(String uuid, Object config) {
            super(uuid);
            this.config = config;
        }
    }

    public static class CheckPhysicalInterfaceCmd {
        /**
         * Copied unchanged from the check message's physical interfaces; the agent's answer
         * carries nothing but the success flag.
         */
        public List<String> interfaceNames;
    }

    public static class UpdateVmCpuQuotaCmd extends VmCmd {
        /**
         * Set from the message's cpu quota; the VM is named by the inherited uuid.
         */
        public int cpuQuota;
    }

    public static class IncreaseVmCpuCmd extends VmCmd {
        /**
         * The cpu count to raise the VM to; the agent's VmResourceResponse reports the count it
         * ended with.
         */
        public int cpuNum;
    }

    public static class IncreaseVmMemoryCmd extends VmCmd {
        /**
         * The memory size requested; the handler replies with the size the agent reports, not with
         * this value.
         */
        public long memorySize;
    }

    public static class GetVmUptimeResponse extends AgentResponse {
        public String uptime;
    }

    /**
     * Shared answer of the cpu and the memory increase; each handler reads only the field it asked
     * to change.
     */
    public static class VmResourceResponse extends AgentResponse {
        public int cpuNum;
        public long memorySize;
    }

    public static class GetVmFirstBootDeviceResponse extends AgentResponse {
        public String firstBootDevice;
    }

    public static class GetVmDeviceAddressResponse extends AgentResponse {
        /**
         * Copied into the reply as the agent returns it; its keys are not checked here.
         */
        public Map<String, String> addresses;
    }

    public static class GetVmConsoleResponse extends AgentResponse {
        /**
         * Combined with the host's own management ip in the reply; the agent reports only port and
         * protocol.
         */
        public int port;
        public String protocol;
    }

    public static class StartVmCmd {
        public String vmInstanceUuid;
        public int cpuNum;
        public long memorySize;
        public List<VolumeInventory> dataVolumes;
        /**
         * Starts as an empty list so startVm can add one NicTO per destination NIC without a null
         * check; the other fields stay unset until startVm copies them from the VM spec.
         */
        public List<NicTO> nics = new ArrayList<>();
        public List<String> bootOrders;
    }

    /**
     * One NIC as the agent sees it: its mac and the type of the L2 network behind the NIC's L3
     * network, which startVm looks up in the database.
     */
    public static class NicTO {
        public String mac;
        public String l2NetworkType;

        NicTO(String mac, String l2NetworkType) {
            this.mac = mac;
            this.l2NetworkType = l2NetworkType;
        }
    }

    /**
     * Empty body for host-level paths that need no parameters, such as echo, facts, ping, capacity
     * and power calls.
     */
    public static class HostCmd {
    }

    public static class ConnectCmd {
        public String hostUuid;
        /**
         * Taken from ConnectHostInfo during continueConnect; hostUuid is this host's own uuid.
         */
        public boolean newAdded;
    }

    /**
     * Read by both the connect flow, which stores every field on the host record, and the capacity
     * check, which uses only cpuNum and totalMemory.
     */
    public static class HostFactsResponse extends AgentResponse {
        public int cpuNum;
        public String cpuModelName;
        public long totalMemory;
        public String osDistribution;
        public String osVersion;
        public List<String> storagePaths;
    }

    public static class PingResponse extends AgentResponse {
        /**
         * pingHook compares this with the host's own uuid; a different or null value fails the
         * ping even when success is true.
         */
        public String hostUuid;
    }

    public static class GetVirtualizerInfoResponse extends AgentResponse {
        public String version;
        /**
         * Copied into the reply together with version; keys and values are passed through as the
         * agent sends them.
         */
        public Map<String, String> vmVersions;
    }

    public static class GetCpuFunctionXmlResponse extends AgentResponse {
        public String cpuXml;
    }

    public static class GetCpuFeaturesResponse extends AgentResponse {
        public String cpuModelName;
        public List<String> features;
    }

    public static class AllocateHostPortCmd {
        /**
         * The number of ports asked for; the answer's ports list is copied to the reply without
         * checking its length.
         */
        public int allocateCount;
    }

    public static class AllocateHostPortResponse extends AgentResponse {
        public List<Integer> ports;
    }

    public static class GetHostPowerStatusResponse extends AgentResponse {
        public String powerStatus;
    }

    public static class GetWebSshResponse extends AgentResponse {
        public int port;
        public String token;
    }

    public static class RunShellCmd {
        public String script;
        /**
         * KVMHost sets this to the id of the KvmRunShellMsg that asked for the script.
         */
        public String taskUuid;
    }

    public static class GetTasksResponse extends AgentResponse {
        /**
         * Only emptiness matters: any entry makes a non-forced agent restart fail.
         */
        public List<String> tasks;
    }

    public static class CancelCmd {
        /**
         * Set from the cancel message's cancellation API id and posted to /job/cancel.
         */
        public String taskUuid;
    }

    public static class UpdateHostOSCmd {
        public String releaseVersion;
        public List<String> updatePackages;
    }

    public static class RunShellResponse extends AgentResponse {
        public String stdout;
        public String stderr;
        /**
         * Copied to the reply as is; only the success flag decides whether the call fails, not
         * this code.
         */
        public int returnCode;
    }

    public static class CheckFileCmd {
        public List<String> paths;
    }

    public static class CheckFileResponse extends AgentResponse {
        /**
         * Maps each asked path to whether it exists, copied to the reply unchanged.
         */
        public Map<String, Boolean> existPaths;
    }

    public static class AttachDataVolumeCmd {
        public String volumeUuid;
        public String installPath;
        public String mountPath;
    }

    /**
     * Copies the VM, volume and install path from the message; the same instance goes to the
     * before-snapshot extensions and then to the agent.
     */
    public static class TakeSnapshotCmd extends VmCmd {
        public String volumeUuid;
        public String installPath;

        TakeSnapshotCmd(TakeSnapshotOnHypervisorMsg msg) {
            super(msg.getVmInstanceUuid());
            volumeUuid = msg.getVolumeUuid();
            installPath = msg.getInstallPath();
        }
    }

    public static class TakeSnapshotResponse extends AgentResponse {
        public String snapshotInstallPath;
    }

    public static class BlockCommitCmd extends VmCmd {
        public String volumeUuid;
        /**
         * top and base come straight from the commit message; the answer reports the volume's new
         * install path.
         */
        public String top;
        public String base;

        BlockCommitCmd(CommitVolumeSnapshotOnHypervisorMsg msg) {
            super(msg.getVmInstanceUuid());
            volumeUuid = msg.getVolumeUuid();
            top = msg.getTop();
            base = msg.getBase();
        }
    }

    public static class BlockCommitResponse extends AgentResponse {
        public String newVolumeInstallPath;
    }

    public static class BlockPullCmd extends VmCmd {
        public String volumeUuid;
        /**
         * base comes from the pull message; the answer lists the resulting chain, which the
         * handler puts into the reply.
         */
        public String base;

        BlockPullCmd(PullVolumeSnapshotOnHypervisorMsg msg) {
            super(msg.getVmInstanceUuid());
            volumeUuid = msg.getVolumeUuid();
            base = msg.getBase();
        }
    }

    public static class BlockPullResponse extends AgentResponse {
        public List<String> chain;
    }

    /** A VM's secret on one host: the hypervisor keeps one per VM and purpose. */
    public static class SecretCmd {
        public String hostUuid;
        public String vmUuid;
        public String purpose;
        /**
         * Set only when a secret is defined; get, delete and the LUKS and vTPM lookups send uuid
         * and value as null.
         */
        public String uuid;
        public String value;

        SecretCmd(String hostUuid, String vmUuid, String purpose) {
            this.hostUuid = hostUuid;
            this.vmUuid = vmUuid;
            this.purpose = purpose;
        }
    }

    /**
     * Shared by the get, LUKS-file and vTPM lookups; each handler reads only uuid, value or path.
     */
    public static class SecretRsp extends AgentResponse {
        public String uuid;
        public String value;
        public String path;
    }

    public static class VmHostFilesCmd extends VmCmd {
        public String hostUuid;
        /**
         * Null when files are read from the host and the message's files when they are written to
         * it.
         */
        public List<?> files;

        VmHostFilesCmd(String uuid, String hostUuid, List<?> files) {
            super(uuid);
            this.hostUuid = hostUuid;
            this.files = files;
        }
    }

    public static class VmHostFilesRsp extends AgentResponse {
        /**
         * Each file here is stored by the sync handler, either as the VM's record on this host or
         * as a backup under a resource.
         */
        public List<VmHostFileVO> files;
    }
}
