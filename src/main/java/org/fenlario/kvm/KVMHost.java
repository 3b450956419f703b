/*
 * Dispatches each bus message by its runtime class to a private handle overload, which posts a
 * command to the host's agent and answers the message when the agent's answer or an error returns.
 * Most handlers build a command and a typed reply and go through call, which joins Http and
 * replying; connect, agent restart, snapshot jobs and batch interface checks chain completions so
 * each step starts only after the previous one succeeded. The HostVO self is shared by all
 * handlers, and connect, capacity and shutdown change its fields. The snapshot handlers also need
 * emitter set first.
 */
package org.fenlario.kvm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.While;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.AllocateHostPortMsg;
import org.fenlario.header.host.AllocateHostPortReply;
import org.fenlario.header.host.AttachDataVolumeToHostMsg;
import org.fenlario.header.host.CancelHostTaskMsg;
import org.fenlario.header.host.CheckFileOnHostMsg;
import org.fenlario.header.host.CheckFileOnHostReply;
import org.fenlario.header.host.CheckHostCapacityMsg;
import org.fenlario.header.host.CheckHostCapacityReply;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.ConfigPrimaryVmMsg;
import org.fenlario.header.host.ConfigSecondaryVmMsg;
import org.fenlario.header.host.ConnectHostInfo;
import org.fenlario.header.host.CpuFeaturesHistoryVO;
import org.fenlario.header.host.CreateCpuFeaturesHistoryMsg;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostMsg;
import org.fenlario.header.host.GetCpuFunctionXmlOnHostReply;
import org.fenlario.header.host.GetHostPowerStatusMsg;
import org.fenlario.header.host.GetHostPowerStatusReply;
import org.fenlario.header.host.GetHostWebSshUrlMsg;
import org.fenlario.header.host.GetHostWebSshUrlReply;
import org.fenlario.header.host.GetVirtualizerInfoMsg;
import org.fenlario.header.host.GetVirtualizerInfoReply;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostReply;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.IncreaseVmCpuMsg;
import org.fenlario.header.host.IncreaseVmCpuReply;
import org.fenlario.header.host.IncreaseVmMemoryMsg;
import org.fenlario.header.host.IncreaseVmMemoryReply;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.RegisterColoPrimaryCheckMsg;
import org.fenlario.header.host.ShutdownHostMsg;
import org.fenlario.header.host.StartColoSyncMsg;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.host.UpdateHostOSMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.network.l2.BatchCheckNetworkPhysicalInterfaceMsg;
import org.fenlario.header.network.l2.CheckNetworkPhysicalInterfaceMsg;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorMsg;
import org.fenlario.header.secret.ResolveVtpmLibvirtSecretOnHypervisorReply;
import org.fenlario.header.secret.SecretHostDefineMsg;
import org.fenlario.header.secret.SecretHostDeleteMsg;
import org.fenlario.header.secret.SecretHostEnsureLuksSecretFileMsg;
import org.fenlario.header.secret.SecretHostEnsureLuksSecretFileReply;
import org.fenlario.header.secret.SecretHostGetMsg;
import org.fenlario.header.secret.SecretHostGetReply;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;
import org.fenlario.header.vm.GetVmDeviceAddressReply;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorReply;
import org.fenlario.header.vm.GetVmUptimeMsg;
import org.fenlario.header.vm.GetVmUptimeReply;
import org.fenlario.header.vm.HostVmMessage;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmCpuQuotaMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.fenlario.kvm.KVMAgentCommands.AgentResponse;
import org.fenlario.kvm.KVMAgentCommands.AllocateHostPortCmd;
import org.fenlario.kvm.KVMAgentCommands.AllocateHostPortResponse;
import org.fenlario.kvm.KVMAgentCommands.AttachDataVolumeCmd;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitResponse;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;
import org.fenlario.kvm.KVMAgentCommands.BlockPullResponse;
import org.fenlario.kvm.KVMAgentCommands.CancelCmd;
import org.fenlario.kvm.KVMAgentCommands.CheckFileCmd;
import org.fenlario.kvm.KVMAgentCommands.CheckFileResponse;
import org.fenlario.kvm.KVMAgentCommands.CheckPhysicalInterfaceCmd;
import org.fenlario.kvm.KVMAgentCommands.ColoCmd;
import org.fenlario.kvm.KVMAgentCommands.ConnectCmd;
import org.fenlario.kvm.KVMAgentCommands.GetCpuFeaturesResponse;
import org.fenlario.kvm.KVMAgentCommands.GetCpuFunctionXmlResponse;
import org.fenlario.kvm.KVMAgentCommands.GetHostPowerStatusResponse;
import org.fenlario.kvm.KVMAgentCommands.GetTasksResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVirtualizerInfoResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmConsoleResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmDeviceAddressResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmFirstBootDeviceResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmUptimeResponse;
import org.fenlario.kvm.KVMAgentCommands.GetWebSshResponse;
import org.fenlario.kvm.KVMAgentCommands.HostCmd;
import org.fenlario.kvm.KVMAgentCommands.HostFactsResponse;
import org.fenlario.kvm.KVMAgentCommands.IncreaseVmCpuCmd;
import org.fenlario.kvm.KVMAgentCommands.IncreaseVmMemoryCmd;
import org.fenlario.kvm.KVMAgentCommands.NicTO;
import org.fenlario.kvm.KVMAgentCommands.PingResponse;
import org.fenlario.kvm.KVMAgentCommands.RunShellCmd;
import org.fenlario.kvm.KVMAgentCommands.RunShellResponse;
import org.fenlario.kvm.KVMAgentCommands.SecretCmd;
import org.fenlario.kvm.KVMAgentCommands.SecretRsp;
import org.fenlario.kvm.KVMAgentCommands.StartVmCmd;
import org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd;
import org.fenlario.kvm.KVMAgentCommands.TakeSnapshotResponse;
import org.fenlario.kvm.KVMAgentCommands.UpdateHostOSCmd;
import org.fenlario.kvm.KVMAgentCommands.UpdateVmCpuQuotaCmd;
import org.fenlario.kvm.KVMAgentCommands.VmCmd;
import org.fenlario.kvm.KVMAgentCommands.VmHostFilesCmd;
import org.fenlario.kvm.KVMAgentCommands.VmHostFilesRsp;
import org.fenlario.kvm.KVMAgentCommands.VmResourceResponse;
import org.fenlario.kvm.vmfiles.message.SyncVmHostFileFromHostMsg;
import org.fenlario.kvm.vmfiles.message.WriteVmHostFileToHostMsg;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One KVM host: handles the messages sent to it on the bus by posting commands to its KVM agent.
 * Woven form: each advised method hands a closure to the aspect, and its body lives in the static
 * name_aroundBodyN that the closure calls.
 */
public class KVMHost {
    static final Logger logger = LoggerFactory.getLogger(KVMHost.class);
    /**
     * Builds the static join-point parts handed with each advised method to the aspect.
     */
    private static final Factory ajc$factory = new Factory("KVMHost.java", KVMHost.class);

    final CloudBus bus;
    final DatabaseFacade dbf;
    /**
     * The host this instance serves; its uuid and management ip shape every command, and several
     * handlers write status, cpu, memory and facts onto this object.
     */
    final HostVO self;

    public KVMHost(HostVO self, CloudBus bus, DatabaseFacade dbf) {
        this.self = self;
        this.bus = bus;
        this.dbf = dbf;
    }

    /**
     * All advised methods share this shape, so the many handle overloads get identical parts that
     * differ only in their arguments.
     */
    private static JoinPoint.StaticPart tjp(String method) {
        return ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("2", method, KVMHost.class, "", "", "", "void"), 0);
    }

    /**
     * Binds this instance as both this and target, and the actual arguments in order.
     */
    private JoinPoint jp(String method, Object... args) {
        return Factory.makeJP(tjp(method), this, this, args);
    }

    /**
     * Returns whatever the aspect returns; the advised methods with results cast it to String or
     * Boolean.
     */
    private static Object around(KVMHost self, AroundClosure closure, JoinPoint joinPoint) {
        return ExceptionSafeAspect.aspectOf().around(self, closure, joinPoint);
    }

    /**
     * Looks up handle with the exact runtime class of msg as its parameter, so a subclass of a
     * handled message finds no overload and gets the cannot-handle error. A successful invoke
     * returns at once and leaves answering to the handler; a handler that throws is unwrapped from
     * InvocationTargetException and its cause becomes the error of the reply sent below.
     */
    public void handleMessage(Message msg) {
        MessageReply reply = new MessageReply();
        try {
            Method handler = KVMHost.class.getDeclaredMethod("handle", msg.getClass());
            handler.invoke(this, msg);
            return;
        } catch (InvocationTargetException e) {
            reply.setError(AsyncBackupAspect.toError(e.getCause()));
        } catch (ReflectiveOperationException e) {
            reply.setError(Platform.operr("host[uuid:%s] cannot handle %s", self.getUuid(), msg.getClass().getSimpleName()));
        }
        bus.reply((NeedReplyMessage) msg, reply);
    }

    String agentUrl(String path) {
        return "http://" + self.getManagementIp() + ":" + Integer.getInteger("kvm.agent.port", 7070) + path;
    }

    /**
     * Posts cmd to the agent and answers msg with reply, filled from the agent's answer, or with
     * the error; then the completion, if any, is done.
     */
    <T extends AgentResponse> void call(String path, Object cmd, Class<T> rspClass, NeedReplyMessage msg, MessageReply reply, Consumer<T> fill, NoErrorCompletion completion) {
        // fill runs before the reply goes out, so whatever it writes into reply or onto the host
        // record is part of the answer; a null completion means nothing follows the reply.
        new Http<>(this, path, cmd, rspClass).call(replying(msg, reply, fill, completion));
    }

    /**
     * A completion that answers msg with reply, filled with the value, or with the error; then the
     * completion, if any, is done.
     */
    <T> ReturnValueCompletion<T> replying(NeedReplyMessage msg, MessageReply reply, Consumer<T> fill, NoErrorCompletion completion) {
        // fill runs only on success; on failure the reply carries the error and its other fields
        // keep their defaults. Either way end sends exactly one reply per outcome, then signals
        // the completion when one was given.
        return new ReturnValueCompletion<T>(msg) {
            @Override
            public void success(T value) {
                fill.accept(value);
                end();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                end();
            }

            private void end() {
                bus.reply(msg, reply);
                if (completion != null) {
                    completion.done();
                }
            }
        };
    }

    /**
     * A completion for an agent's answer: success goes on with next, failure fails the completion.
     */
    static <T> ReturnValueCompletion<T> next(Completion completion, Consumer<T> next) {
        // Chains agent calls in the multi-step flows: only success goes on to next, and a failure
        // passes the same error to the completion without wrapping it.
        return new ReturnValueCompletion<T>(completion) {
            @Override
            public void success(T value) {
                next.accept(value);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        };
    }

    /**
     * The handlers whose reply is sent by call or replying use this to fill the completion
     * parameter; its done does nothing.
     */
    private static NoErrorCompletion noop(NeedReplyMessage msg) {
        return new NoErrorCompletion(msg) {
            @Override
            public void done() {
            }
        };
    }

    /**
     * One call of the agent; the answer goes to KVMHost$Http$1, and an answer that says it failed
     * becomes an error.
     */
    static class Http<T extends AgentResponse> {
        /**
         * The host whose management ip and agent port give the URL of every post.
         */
        final KVMHost this$0;
        final String path;
        final Object cmd;
        final Class<T> responseClass;

        Http(KVMHost host, String path, Object cmd, Class<T> responseClass) {
            this.this$0 = host;
            this.path = path;
            this.cmd = cmd;
            this.responseClass = responseClass;
        }

        /**
         * Posts cmd as JSON with RESTFacade.asyncJsonPost; the inner completion turns an answer
         * with success false into an operation error carrying the agent's text, so a caller's
         * success sees only answers that succeeded. Example: an answer with success false and
         * error "x" becomes the failure "operation error, because:x".
         */
        void call(ReturnValueCompletion<T> completion) {
            RESTFacade.asyncJsonPost(this$0.agentUrl(path), cmd, new KVMHost$Http$1(this, completion, new AsyncBackup[0], new ReturnValueCompletion<T>(completion) {
                @Override
                public void success(T rsp) {
                    if (rsp.success) {
                        completion.success(rsp);
                    } else {
                        completion.fail(Platform.operr("operation error, because:%s", rsp.error));
                    }
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    completion.fail(errorCode);
                }
            }));
        }
    }

    private void handle(StartVmOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure189(new Object[]{this, msg, jp}), jp);
    }

    /**
     * noop fills the completion parameter, because the reply is sent by call when the agent
     * answers.
     */
    static final void handle_aroundBody188(KVMHost self, StartVmOnHypervisorMsg msg, JoinPoint jp) {
        self.startVm(msg.getVmSpec(), msg, noop(msg));
    }

    private void startVm(VmInstanceSpec spec, NeedReplyMessage msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("startVm", spec, msg, completion);
        around(this, new KVMHost$AjcClosure37(new Object[]{this, spec, msg, completion, jp}), jp);
    }

    /**
     * The virtio-scsi flags are set on the spec's data volumes before cmd takes that same list, so
     * the agent gets the flags. A NIC whose L3 network is missing throws from the lookup before
     * anything is posted; otherwise the reply is an empty MessageReply or the error.
     */
    static final void startVm_aroundBody36(KVMHost self, VmInstanceSpec spec, NeedReplyMessage msg, NoErrorCompletion completion, JoinPoint jp) {
        self.setDataVolumeUseVirtIOSCSI(spec);
        StartVmCmd cmd = new StartVmCmd();
        cmd.vmInstanceUuid = spec.getVmInventory().getUuid();
        cmd.cpuNum = spec.getVmInventory().getCpuNum();
        cmd.memorySize = spec.getVmInventory().getMemorySize();
        cmd.dataVolumes = spec.getDestDataVolumes();
        cmd.bootOrders = spec.getBootOrders();
        for (VmNicInventory nic : spec.getDestNics()) {
            cmd.nics.add(new NicTO(nic.getMac(), self.getL2NetworkTypeFromL3NetworkUuid(nic.getL3NetworkUuid())));
        }
        self.call("/vm/start", cmd, AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void setDataVolumeUseVirtIOSCSI(VmInstanceSpec spec) {
        around(this, new KVMHost$AjcClosure33(new Object[]{this, spec}), jp("setDataVolumeUseVirtIOSCSI", spec));
    }

    static final void setDataVolumeUseVirtIOSCSI_aroundBody32(KVMHost self, VmInstanceSpec spec) {
        // Sets useVirtioSCSI on every destination data volume: true only when its system tags
        // contain exactly "capability::virtio-scsi", false otherwise, overwriting any earlier
        // value.
        spec.getDestDataVolumes().forEach(v -> v.setUseVirtioSCSI(v.getSystemTags().contains("capability::virtio-scsi")));
    }

    private String getL2NetworkTypeFromL3NetworkUuid(String l3Uuid) {
        return (String) around(this, new KVMHost$AjcClosure35(new Object[]{this, l3Uuid}), jp("getL2NetworkTypeFromL3NetworkUuid", l3Uuid));
    }

    /**
     * Goes from the L3 network to its L2 network's uuid and returns that L2 network's type; an
     * unknown L3 uuid fails with an operation error.
     */
    static final String getL2NetworkTypeFromL3NetworkUuid_aroundBody34(KVMHost self, String l3Uuid) {
        L3NetworkVO l3 = self.dbf.find(L3NetworkVO.class, l3Uuid);
        if (l3 == null) {
            throw new OperationFailureException(Platform.operr("l3 network[uuid:%s] not found", l3Uuid));
        }
        return self.dbf.find(L2NetworkVO.class, l3.getL2NetworkUuid()).getType();
    }

    /**
     * Not advised itself; stopVm, which it calls, is.
     */
    private void handle(StopVmOnHypervisorMsg msg) {
        stopVm(msg, noop(msg));
    }

    private void stopVm(StopVmOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("stopVm", msg, completion);
        around(this, new KVMHost$AjcClosure31(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void stopVm_aroundBody30(KVMHost self, StopVmOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts only the VM uuid; the reply is an empty MessageReply or carries the agent's error.
        self.call("/vm/stop", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(VmDirectlyDestroyOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure95(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody94(KVMHost self, VmDirectlyDestroyOnHypervisorMsg msg, JoinPoint jp) {
        // noop fills the completion parameter; call sends the reply after the agent answers.
        self.directlyDestroy(msg, noop(msg));
    }

    private void directlyDestroy(VmDirectlyDestroyOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("directlyDestroy", msg, completion);
        around(this, new KVMHost$AjcClosure93(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void directlyDestroy_aroundBody92(KVMHost self, VmDirectlyDestroyOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts only the VM uuid to the destroy path; the reply carries nothing but a possible
        // error.
        self.call("/vm/destroy", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(UpdateVmCpuQuotaMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody4(KVMHost self, UpdateVmCpuQuotaMsg msg, JoinPoint jp) {
        UpdateVmCpuQuotaCmd cmd = new UpdateVmCpuQuotaCmd();
        cmd.uuid = msg.getVmInstanceUuid();
        cmd.cpuQuota = msg.getCpuQuota();
        // A null completion: the reply is the only effect after the agent answers.
        self.call("/vm/cpu/quota", cmd, AgentResponse.class, msg, new MessageReply(), rsp -> {}, null);
    }

    private void handle(GetVmUptimeMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure7(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody6(KVMHost self, GetVmUptimeMsg msg, JoinPoint jp) {
        GetVmUptimeReply reply = new GetVmUptimeReply();
        // getVmUptime produces the uptime string, and replying puts it into the reply with
        // setUptime before answering.
        self.getVmUptime(msg.getVmInstanceUuid(), msg.getHostUuid(), self.replying(msg, reply, reply::setUptime, null));
    }

    private void getVmUptime(String vmUuid, String hostUuid, ReturnValueCompletion<String> completion) {
        JoinPoint jp = jp("getVmUptime", vmUuid, hostUuid, completion);
        around(this, new KVMHost$AjcClosure9(new Object[]{this, vmUuid, hostUuid, completion, jp}), jp);
    }

    static final void getVmUptime_aroundBody8(KVMHost self, String vmUuid, String hostUuid, ReturnValueCompletion<String> completion, JoinPoint jp) {
        // The host uuid is used only in the error text; the failure wraps the agent's error as its
        // cause, so the reply names both the VM and the host.
        new Http<>(self, "/vm/uptime", new VmCmd(vmUuid), GetVmUptimeResponse.class).call(new ReturnValueCompletion<GetVmUptimeResponse>(completion) {
            @Override
            public void success(GetVmUptimeResponse rsp) {
                completion.success(rsp.uptime);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(Platform.operr("unable to get uptime of vm[uuid:%s] on host[uuid:%s]", vmUuid, hostUuid).withCause(errorCode));
            }
        });
    }

    private void handle(IncreaseVmCpuMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure89(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody88(KVMHost self, IncreaseVmCpuMsg msg, JoinPoint jp) {
        IncreaseVmCpuCmd cmd = new IncreaseVmCpuCmd();
        cmd.uuid = msg.getVmInstanceUuid();
        cmd.cpuNum = msg.getCpuNum();
        IncreaseVmCpuReply reply = new IncreaseVmCpuReply();
        // The reply carries the cpu count the agent reports back, not the count that was asked
        // for.
        self.call("/vm/cpu/increase", cmd, VmResourceResponse.class, msg, reply, rsp -> reply.setCpuNum(rsp.cpuNum), null);
    }

    private void handle(IncreaseVmMemoryMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure91(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody90(KVMHost self, IncreaseVmMemoryMsg msg, JoinPoint jp) {
        IncreaseVmMemoryCmd cmd = new IncreaseVmMemoryCmd();
        cmd.uuid = msg.getVmInstanceUuid();
        cmd.memorySize = msg.getMemorySize();
        IncreaseVmMemoryReply reply = new IncreaseVmMemoryReply();
        // The reply carries the memory size the agent reports back, not the size that was asked
        // for.
        self.call("/vm/memory/increase", cmd, VmResourceResponse.class, msg, reply, rsp -> reply.setMemorySize(rsp.memorySize), null);
    }

    private void handle(GetVmFirstBootDeviceOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure75(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody74(KVMHost self, GetVmFirstBootDeviceOnHypervisorMsg msg, JoinPoint jp) {
        self.getVmFirstBootDevice(msg, noop(msg));
    }

    private void getVmFirstBootDevice(GetVmFirstBootDeviceOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("getVmFirstBootDevice", msg, completion);
        around(this, new KVMHost$AjcClosure77(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void getVmFirstBootDevice_aroundBody76(KVMHost self, GetVmFirstBootDeviceOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        GetVmFirstBootDeviceOnHypervisorReply reply = new GetVmFirstBootDeviceOnHypervisorReply();
        // The reply takes the agent's first boot device as it is; completion is the noop from the
        // handler.
        self.call("/vm/bootdevice/first", new VmCmd(msg.getVmInstanceUuid()), GetVmFirstBootDeviceResponse.class, msg, reply, rsp -> reply.setFirstBootDevice(rsp.firstBootDevice), completion);
    }

    private void handle(GetVmDeviceAddressMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure79(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody78(KVMHost self, GetVmDeviceAddressMsg msg, JoinPoint jp) {
        self.getVmDeviceAddress(msg, noop(msg));
    }

    private void getVmDeviceAddress(GetVmDeviceAddressMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("getVmDeviceAddress", msg, completion);
        around(this, new KVMHost$AjcClosure81(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void getVmDeviceAddress_aroundBody80(KVMHost self, GetVmDeviceAddressMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        GetVmDeviceAddressReply reply = new GetVmDeviceAddressReply();
        // The device addresses go into the reply unchanged.
        self.call("/vm/device/address", new VmCmd(msg.getVmInstanceUuid()), GetVmDeviceAddressResponse.class, msg, reply, rsp -> reply.setAddresses(rsp.addresses), completion);
    }

    private void handle(GetVmConsoleAddressFromHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure99(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody98(KVMHost self, GetVmConsoleAddressFromHostMsg msg, JoinPoint jp) {
        GetVmConsoleAddressFromHostReply reply = new GetVmConsoleAddressFromHostReply();
        // The host ip comes from the stored host record, while the port and protocol come from the
        // agent's answer.
        self.call("/vm/console", new VmCmd(msg.getVmInstanceUuid()), GetVmConsoleResponse.class, msg, reply, rsp -> {
            reply.setHostIp(self.self.getManagementIp());
            reply.setPort(rsp.port);
            reply.setProtocol(rsp.protocol);
        }, null);
    }

    public void connectHook(ConnectHostInfo info, Completion completion) {
        JoinPoint jp = jp("connectHook", info, completion);
        around(this, new KVMHost$AjcClosure233(new Object[]{this, info, completion, jp}), jp);
    }

    /**
     * Runs two phases in order: the connect conditions must hold before continueConnect starts,
     * and a failure in the first phase reaches the completion with its own error.
     */
    static final void connectHook_aroundBody232(KVMHost self, ConnectHostInfo info, Completion completion, JoinPoint jp) {
        self.checkConnectConditions(info, new Completion(completion) {
            @Override
            public void success() {
                self.continueConnect(info, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void checkConnectConditions(ConnectHostInfo info, Completion completion) {
        JoinPoint jp = jp("checkConnectConditions", info, completion);
        around(this, new KVMHost$AjcClosure231(new Object[]{this, info, completion, jp}), jp);
    }

    /**
     * A host record that has been deleted fails before any post; otherwise an echo only proves the
     * agent answers, and its content is ignored.
     */
    static final void checkConnectConditions_aroundBody230(KVMHost self, ConnectHostInfo info, Completion completion, JoinPoint jp) {
        if (!self.dbf.isExist(self.self.getUuid(), HostVO.class)) {
            completion.fail(Platform.operr("host[uuid:%s] has been deleted", self.self.getUuid()));
            return;
        }
        new Http<>(self, "/host/echo", new HostCmd(), AgentResponse.class).call(next(completion, rsp -> completion.success()));
    }

    private void continueConnect(ConnectHostInfo info, Completion completion) {
        JoinPoint jp = jp("continueConnect", info, completion);
        around(this, new KVMHost$AjcClosure227(new Object[]{this, info, completion, jp}), jp);
    }

    /**
     * Connect, then facts, then the storage check, then the takeover flag; each step starts only
     * after the previous one succeeded, and any failure goes straight to the completion. The facts
     * are written onto self before the check, so a host without storage paths keeps its new cpu,
     * memory and OS values and is marked Disconnected. Only deleteTakeOverFlag's success completes
     * the connect.
     */
    static final void continueConnect_aroundBody226(KVMHost self, ConnectHostInfo info, Completion completion, JoinPoint jp) {
        ConnectCmd cmd = new ConnectCmd();
        cmd.hostUuid = self.self.getUuid();
        cmd.newAdded = info.isNewAdded();
        new Http<>(self, "/host/connect", cmd, AgentResponse.class).call(next(completion, connected ->
                new Http<>(self, "/host/facts", new HostCmd(), HostFactsResponse.class).call(next(completion, facts -> {
                    HostVO host = self.self;
                    host.setCpuNum(facts.cpuNum);
                    host.setCpuModelName(facts.cpuModelName);
                    host.setTotalMemory(facts.totalMemory);
                    host.setOsDistribution(facts.osDistribution);
                    host.setOsVersion(facts.osVersion);
                    host.setStoragePaths(facts.storagePaths);
                    if (self.noStorageAccessible()) {
                        host.setStatus("Disconnected");
                        completion.fail(Platform.operr("host[uuid:%s] cannot access any storage", host.getUuid()));
                        return;
                    }
                    host.setStatus("Connected");
                    self.deleteTakeOverFlag(completion);
                }))));
    }

    private boolean noStorageAccessible() {
        return (Boolean) around(this, new KVMHost$AjcClosure229(new Object[]{this}), jp("noStorageAccessible"));
    }

    /**
     * A null and an empty list of storage paths both count as no storage.
     */
    static final boolean noStorageAccessible_aroundBody228(KVMHost self) {
        return self.self.getStoragePaths() == null || self.self.getStoragePaths().isEmpty();
    }

    private void deleteTakeOverFlag(Completion completion) {
        JoinPoint jp = jp("deleteTakeOverFlag", completion);
        around(this, new KVMHost$AjcClosure225(new Object[]{this, completion, jp}), jp);
    }

    static final void deleteTakeOverFlag_aroundBody224(KVMHost self, Completion completion, JoinPoint jp) {
        // The completion succeeds only after the agent confirms that the flag is deleted.
        new Http<>(self, "/host/takeover/flag/delete", new HostCmd(), AgentResponse.class).call(next(completion, rsp -> completion.success()));
    }

    public void pingHook(Completion completion) {
        JoinPoint jp = jp("pingHook", completion);
        around(this, new KVMHost$AjcClosure213(new Object[]{this, completion, jp}), jp);
    }

    /**
     * A successful answer is not enough: the agent must name this host's uuid, so an agent at this
     * ip that answers for another host, or with a null uuid, fails the ping.
     */
    static final void pingHook_aroundBody212(KVMHost self, Completion completion, JoinPoint jp) {
        new Http<>(self, "/host/ping", new HostCmd(), PingResponse.class).call(next(completion, rsp -> {
            if (self.self.getUuid().equals(rsp.hostUuid)) {
                completion.success();
            } else {
                completion.fail(Platform.operr("host[uuid:%s] is pinged, but its agent answers for host[uuid:%s]", self.self.getUuid(), rsp.hostUuid));
            }
        }));
    }

    private void handle(GetVirtualizerInfoMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure83(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody82(KVMHost self, GetVirtualizerInfoMsg msg, JoinPoint jp) {
        self.getVirtualizerInfo(msg, noop(msg));
    }

    private void getVirtualizerInfo(GetVirtualizerInfoMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("getVirtualizerInfo", msg, completion);
        around(this, new KVMHost$AjcClosure85(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Both the virtualizer version and the per-VM versions go into the reply as the agent reports
     * them.
     */
    static final void getVirtualizerInfo_aroundBody84(KVMHost self, GetVirtualizerInfoMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        GetVirtualizerInfoReply reply = new GetVirtualizerInfoReply();
        self.call("/host/virtualizer/info", new HostCmd(), GetVirtualizerInfoResponse.class, msg, reply, rsp -> {
            reply.setVersion(rsp.version);
            reply.setVmVersions(rsp.vmVersions);
        }, completion);
    }

    private void handle(GetCpuFunctionXmlOnHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure51(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody50(KVMHost self, GetCpuFunctionXmlOnHostMsg msg, JoinPoint jp) {
        GetCpuFunctionXmlOnHostReply reply = new GetCpuFunctionXmlOnHostReply();
        // getCpuFunctionXml produces the XML string, and replying stores it in the reply with
        // setCpuXml.
        self.getCpuFunctionXml(msg, self.replying(msg, reply, reply::setCpuXml, null));
    }

    private void getCpuFunctionXml(GetCpuFunctionXmlOnHostMsg msg, ReturnValueCompletion<String> completion) {
        JoinPoint jp = jp("getCpuFunctionXml", msg, completion);
        around(this, new KVMHost$AjcClosure49(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Unwraps the answer to its cpuXml string; a failure passes the agent's error through
     * unchanged.
     */
    static final void getCpuFunctionXml_aroundBody48(KVMHost self, GetCpuFunctionXmlOnHostMsg msg, ReturnValueCompletion<String> completion, JoinPoint jp) {
        new Http<>(self, "/host/cpu/xml", new HostCmd(), GetCpuFunctionXmlResponse.class).call(new ReturnValueCompletion<GetCpuFunctionXmlResponse>(completion) {
            @Override
            public void success(GetCpuFunctionXmlResponse rsp) {
                completion.success(rsp.cpuXml);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void handle(CreateCpuFeaturesHistoryMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure53(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The history record takes the message's id as its uuid and is persisted inside fill, before
     * the empty reply is sent.
     */
    static final void handle_aroundBody52(KVMHost self, CreateCpuFeaturesHistoryMsg msg, JoinPoint jp) {
        self.call("/host/cpu/features", new HostCmd(), GetCpuFeaturesResponse.class, msg, new MessageReply(), rsp -> {
            CpuFeaturesHistoryVO vo = new CpuFeaturesHistoryVO();
            vo.setUuid(msg.getId());
            vo.setHostUuid(self.self.getUuid());
            vo.setCpuModelName(rsp.cpuModelName);
            vo.setFeatures(rsp.features);
            self.dbf.persist(vo);
        }, null);
    }

    private void handle(CheckHostCapacityMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure57(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Writes the agent's cpu count and total memory both onto the host record and into the reply.
     */
    static final void handle_aroundBody56(KVMHost self, CheckHostCapacityMsg msg, JoinPoint jp) {
        CheckHostCapacityReply reply = new CheckHostCapacityReply();
        self.call("/host/capacity", new HostCmd(), HostFactsResponse.class, msg, reply, rsp -> {
            self.self.setCpuNum(rsp.cpuNum);
            self.self.setTotalMemory(rsp.totalMemory);
            reply.setCpuNum(rsp.cpuNum);
            reply.setTotalMemory(rsp.totalMemory);
        }, null);
    }

    private void handle(AllocateHostPortMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure55(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody54(KVMHost self, AllocateHostPortMsg msg, JoinPoint jp) {
        AllocateHostPortCmd cmd = new AllocateHostPortCmd();
        cmd.allocateCount = msg.getAllocateCount();
        AllocateHostPortReply reply = new AllocateHostPortReply();
        // The ports list goes into the reply as the agent returns it.
        self.call("/host/port/allocate", cmd, AllocateHostPortResponse.class, msg, reply, rsp -> reply.setPorts(rsp.ports), null);
    }

    private void handle(GetHostPowerStatusMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody22(KVMHost self, GetHostPowerStatusMsg msg, JoinPoint jp) {
        GetHostPowerStatusReply reply = new GetHostPowerStatusReply();
        // The power status string goes into the reply as the agent returns it.
        self.call("/host/power/status", new HostCmd(), GetHostPowerStatusResponse.class, msg, reply, rsp -> reply.setPowerStatus(rsp.powerStatus), null);
    }

    private void handle(GetHostWebSshUrlMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(KVMHost self, GetHostWebSshUrlMsg msg, JoinPoint jp) {
        GetHostWebSshUrlReply reply = new GetHostWebSshUrlReply();
        self.call("/host/webssh", new HostCmd(), GetWebSshResponse.class, msg, reply,
                rsp -> reply.setUrl(String.format("ws://%s:%s/ssh?token=%s", self.self.getManagementIp(), rsp.port, rsp.token)), null);
    }

    private void handle(GetKVMHostDownloadCredentialMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure87(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Answers without calling the agent, from a fresh database read rather than from self, so it
     * gives the stored login; a deleted host gets only an error.
     */
    static final void handle_aroundBody86(KVMHost self, GetKVMHostDownloadCredentialMsg msg, JoinPoint jp) {
        GetKVMHostDownloadCredentialReply reply = new GetKVMHostDownloadCredentialReply();
        HostVO host = self.dbf.find(HostVO.class, self.self.getUuid());
        if (host == null) {
            reply.setError(Platform.operr("host[uuid:%s] has been deleted", self.self.getUuid()));
        } else {
            reply.setHostname(host.getManagementIp());
            reply.setSshPort(host.getSshPort());
            reply.setUsername(host.getUsername());
            reply.setPassword(host.getPassword());
        }
        self.bus.reply(msg, reply);
    }

    private void handle(KvmRunShellMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure97(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The task uuid is the message's id; stdout, stderr and the return code go into the reply.
     */
    static final void handle_aroundBody96(KVMHost self, KvmRunShellMsg msg, JoinPoint jp) {
        RunShellCmd cmd = new RunShellCmd();
        cmd.script = msg.getScript();
        cmd.taskUuid = msg.getId();
        KvmRunShellReply reply = new KvmRunShellReply();
        self.call("/host/shell", cmd, RunShellResponse.class, msg, reply, rsp -> {
            reply.setStdout(rsp.stdout);
            reply.setStderr(rsp.stderr);
            reply.setReturnCode(rsp.returnCode);
        }, null);
    }

    private void handle(CheckFileOnHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure245(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody244(KVMHost self, CheckFileOnHostMsg msg, JoinPoint jp) {
        CheckFileCmd cmd = new CheckFileCmd();
        cmd.paths = msg.getPaths();
        CheckFileOnHostReply reply = new CheckFileOnHostReply();
        // The agent's map of paths to existence goes into the reply unchanged.
        self.call("/host/file/check", cmd, CheckFileResponse.class, msg, reply, rsp -> reply.setExistPaths(rsp.existPaths), null);
    }

    private void handle(AttachDataVolumeToHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure249(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody248(KVMHost self, AttachDataVolumeToHostMsg msg, JoinPoint jp) {
        AttachDataVolumeCmd cmd = new AttachDataVolumeCmd();
        cmd.volumeUuid = msg.getVolumeUuid();
        cmd.installPath = msg.getInstallPath();
        cmd.mountPath = msg.getMountPath();
        // Sends the volume's uuid, install path and mount path; the reply carries nothing but a
        // possible error.
        self.call("/host/volume/attach", cmd, AgentResponse.class, msg, new MessageReply(), rsp -> {}, null);
    }

    private void handle(RestartKvmAgentMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure207(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The empty reply goes out on both paths; it carries an error only when the restart or the
     * wait for the agent failed.
     */
    static final void handle_aroundBody206(KVMHost self, RestartKvmAgentMsg msg, JoinPoint jp) {
        MessageReply reply = new MessageReply();
        self.restartKvmAgentOnHost(msg.isForce(), new Completion(msg) {
            @Override
            public void success() {
                self.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                self.bus.reply(msg, reply);
            }
        });
    }

    private void restartKvmAgentOnHost(boolean force, Completion completion) {
        JoinPoint jp = jp("restartKvmAgentOnHost", force, completion);
        around(this, new KVMHost$AjcClosure209(new Object[]{this, Conversions.booleanObject(force), completion, jp}), jp);
    }

    /**
     * force skips the task check; otherwise any running task fails the restart with an error that
     * suggests force or a later try, and nothing is posted to restart.
     */
    static final void restartKvmAgentOnHost_aroundBody208(KVMHost self, boolean force, Completion completion, JoinPoint jp) {
        if (force) {
            self.restartAgent(completion);
            return;
        }
        self.anyRunningTasksOnHost(next(completion, running -> {
            if (running) {
                completion.fail(Platform.operr("tasks are running on host[uuid:%s], restart its agent with force or later", self.self.getUuid()));
            } else {
                self.restartAgent(completion);
            }
        }));
    }

    private void restartAgent(Completion completion) {
        // Not advised; once the agent accepts the restart, the wait for its return starts with 10
        // attempts.
        new Http<>(this, "/host/agent/restart", new HostCmd(), AgentResponse.class).call(next(completion, rsp -> waitForAgent(10, completion)));
    }

    /**
     * Each attempt waits 200 ms and then echoes; a failed echo retries with one attempt less until
     * one is left. With 10 attempts there are at most 10 echoes, the last starting at least 2
     * seconds after the restart answer, and the last echo error is the cause of the failure.
     */
    private void waitForAgent(int attempts, Completion completion) {
        CompletableFuture.delayedExecutor(200, TimeUnit.MILLISECONDS).execute(() ->
                new Http<>(this, "/host/echo", new HostCmd(), AgentResponse.class).call(new ReturnValueCompletion<AgentResponse>(completion) {
                    @Override
                    public void success(AgentResponse rsp) {
                        completion.success();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        if (attempts > 1) {
                            waitForAgent(attempts - 1, completion);
                        } else {
                            completion.fail(Platform.operr("the KVM agent of host[uuid:%s] did not come back after restart", self.getUuid()).withCause(errorCode));
                        }
                    }
                }));
    }

    private void anyRunningTasksOnHost(ReturnValueCompletion<Boolean> completion) {
        JoinPoint jp = jp("anyRunningTasksOnHost", completion);
        around(this, new KVMHost$AjcClosure211(new Object[]{this, completion, jp}), jp);
    }

    /**
     * Only emptiness of the task list matters: any entry yields true.
     */
    static final void anyRunningTasksOnHost_aroundBody210(KVMHost self, ReturnValueCompletion<Boolean> completion, JoinPoint jp) {
        new Http<>(self, "/host/tasks", new HostCmd(), GetTasksResponse.class).call(new ReturnValueCompletion<GetTasksResponse>(completion) {
            @Override
            public void success(GetTasksResponse rsp) {
                completion.success(!rsp.tasks.isEmpty());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private void handle(ShutdownHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure235(new Object[]{this, msg, jp}), jp);
    }

    /**
     * force powers the host off; otherwise the agent shuts it down. Each path marks self
     * Disconnected only after the agent succeeded.
     */
    static final void handle_aroundBody234(KVMHost self, ShutdownHostMsg msg, JoinPoint jp) {
        if (msg.isForce()) {
            self.handleShutdownHost(msg, noop(msg));
        } else {
            self.handleShutdownHostByAgent(msg, noop(msg));
        }
    }

    private void handleShutdownHost(ShutdownHostMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("handleShutdownHost", msg, completion);
        around(this, new KVMHost$AjcClosure237(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handleShutdownHost_aroundBody236(KVMHost self, ShutdownHostMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        self.call("/host/power/off", new HostCmd(), AgentResponse.class, msg, new MessageReply(), rsp -> self.self.setStatus("Disconnected"), completion);
    }

    private void handleShutdownHostByAgent(ShutdownHostMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("handleShutdownHostByAgent", msg, completion);
        around(this, new KVMHost$AjcClosure239(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handleShutdownHostByAgent_aroundBody238(KVMHost self, ShutdownHostMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        self.call("/host/shutdown", new HostCmd(), AgentResponse.class, msg, new MessageReply(), rsp -> self.self.setStatus("Disconnected"), completion);
    }

    private void handle(CancelHostTaskMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure241(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody240(KVMHost self, CancelHostTaskMsg msg, JoinPoint jp) {
        // The reply is empty, or carries the error of the cancel call.
        self.cancelJob(msg, self.replying(msg, new MessageReply(), rsp -> {}, null));
    }

    private void cancelJob(CancelHostTaskMsg msg, ReturnValueCompletion<AgentResponse> completion) {
        JoinPoint jp = jp("cancelJob", msg, completion);
        around(this, new KVMHost$AjcClosure243(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Passes the completion straight to Http, so an answer with success false reaches it as an
     * operation error.
     */
    static final void cancelJob_aroundBody242(KVMHost self, CancelHostTaskMsg msg, ReturnValueCompletion<AgentResponse> completion, JoinPoint jp) {
        CancelCmd cmd = new CancelCmd();
        cmd.taskUuid = msg.getCancellationApiId();
        new Http<>(self, "/job/cancel", cmd, AgentResponse.class).call(completion);
    }

    /**
     * Not advised itself; updateOsHook is, and the reply is sent on both outcomes.
     */
    private void handle(UpdateHostOSMsg msg) {
        MessageReply reply = new MessageReply();
        updateOsHook(msg, new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    public void updateOsHook(UpdateHostOSMsg msg, Completion completion) {
        JoinPoint jp = jp("updateOsHook", msg, completion);
        around(this, new KVMHost$AjcClosure247(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Sends the release version and the package list; the completion succeeds only after the agent
     * confirms.
     */
    static final void updateOsHook_aroundBody246(KVMHost self, UpdateHostOSMsg msg, Completion completion, JoinPoint jp) {
        UpdateHostOSCmd cmd = new UpdateHostOSCmd();
        cmd.releaseVersion = msg.getReleaseVersion();
        cmd.updatePackages = msg.getUpdatePackages();
        new Http<>(self, "/host/os/update", cmd, AgentResponse.class).call(next(completion, rsp -> completion.success()));
    }

    private void handle(CheckNetworkPhysicalInterfaceMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure191(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody190(KVMHost self, CheckNetworkPhysicalInterfaceMsg msg, JoinPoint jp) {
        self.checkPhysicalInterface(msg, noop(msg));
    }

    private void checkPhysicalInterface(CheckNetworkPhysicalInterfaceMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("checkPhysicalInterface", msg, completion);
        around(this, new KVMHost$AjcClosure205(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void checkPhysicalInterface_aroundBody204(KVMHost self, CheckNetworkPhysicalInterfaceMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        CheckPhysicalInterfaceCmd cmd = new CheckPhysicalInterfaceCmd();
        cmd.interfaceNames = msg.getPhysicalInterfaces();
        // The reply is empty, or carries the agent's error when an interface check fails.
        self.call("/network/checkphysicalnetworkinterface", cmd, AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(BatchCheckNetworkPhysicalInterfaceMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure193(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody192(KVMHost self, BatchCheckNetworkPhysicalInterfaceMsg msg, JoinPoint jp) {
        self.batchCheckPhysicalInterface(msg, noop(msg));
    }

    private void batchCheckPhysicalInterface(BatchCheckNetworkPhysicalInterfaceMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("batchCheckPhysicalInterface", msg, completion);
        around(this, new KVMHost$AjcClosure203(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Checks the interfaces on each of the hosts, one after another; the first failure answers.
     */
    static final void batchCheckPhysicalInterface_aroundBody202(KVMHost self, BatchCheckNetworkPhysicalInterfaceMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Each host gets its own check message on the bus, and each failed answer adds its error
        // before the step is marked done.
        new While<>(msg.getHostUuids()).each((hostUuid, whileCompletion) -> {
            CheckNetworkPhysicalInterfaceMsg check = new CheckNetworkPhysicalInterfaceMsg();
            check.setHostUuid(hostUuid);
            check.setPhysicalInterfaces(msg.getPhysicalInterfaces());
            self.bus.send(check, new CloudBusCallBack(msg) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        whileCompletion.addError(reply.getError());
                    }
                    whileCompletion.done();
                }
            });
        }).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Only the first collected error goes into the reply; the others are dropped.
                // completion.done runs after the reply.
                MessageReply reply = new MessageReply();
                if (!errorCodeList.isEmpty()) {
                    reply.setError(errorCodeList.getCauses().get(0));
                }
                self.bus.reply(msg, reply);
                completion.done();
            }
        });
    }

    private void colo(String step, HostVmMessage msg, NoErrorCompletion completion) {
        // step becomes the last path segment, so "heartbeat" posts to /vm/colo/heartbeat, and the
        // whole bus message goes as config.
        call("/vm/colo/" + step, new ColoCmd(msg.getVmInstanceUuid(), msg), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(RegisterColoPrimaryCheckMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure59(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody58(KVMHost self, RegisterColoPrimaryCheckMsg msg, JoinPoint jp) {
        // noop fills the completion parameter; colo's call sends the reply.
        self.registerPrimaryVmHeartbeat(msg, noop(msg));
    }

    private void registerPrimaryVmHeartbeat(RegisterColoPrimaryCheckMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("registerPrimaryVmHeartbeat", msg, completion);
        around(this, new KVMHost$AjcClosure61(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void registerPrimaryVmHeartbeat_aroundBody60(KVMHost self, RegisterColoPrimaryCheckMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts the message to the heartbeat step of the colo paths.
        self.colo("heartbeat", msg, completion);
    }

    private void handle(StartColoSyncMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure63(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody62(KVMHost self, StartColoSyncMsg msg, JoinPoint jp) {
        // noop fills the completion parameter; colo's call sends the reply.
        self.startColoSync(msg, noop(msg));
    }

    private void startColoSync(StartColoSyncMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("startColoSync", msg, completion);
        around(this, new KVMHost$AjcClosure65(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void startColoSync_aroundBody64(KVMHost self, StartColoSyncMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts the message to the sync step of the colo paths.
        self.colo("sync", msg, completion);
    }

    private void handle(ConfigPrimaryVmMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure69(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody68(KVMHost self, ConfigPrimaryVmMsg msg, JoinPoint jp) {
        // noop fills the completion parameter; colo's call sends the reply.
        self.configPrimaryVm(msg, noop(msg));
    }

    private void configPrimaryVm(ConfigPrimaryVmMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("configPrimaryVm", msg, completion);
        around(this, new KVMHost$AjcClosure73(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void configPrimaryVm_aroundBody72(KVMHost self, ConfigPrimaryVmMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts the message to the primary step of the colo paths.
        self.colo("primary", msg, completion);
    }

    private void handle(ConfigSecondaryVmMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure67(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody66(KVMHost self, ConfigSecondaryVmMsg msg, JoinPoint jp) {
        // noop fills the completion parameter; colo's call sends the reply.
        self.configSecondaryVm(msg, noop(msg));
    }

    private void configSecondaryVm(ConfigSecondaryVmMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("configSecondaryVm", msg, completion);
        around(this, new KVMHost$AjcClosure71(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void configSecondaryVm_aroundBody70(KVMHost self, ConfigSecondaryVmMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts the message to the secondary step of the colo paths.
        self.colo("secondary", msg, completion);
    }

    private void handle(PauseVmOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure197(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody196(KVMHost self, PauseVmOnHypervisorMsg msg, JoinPoint jp) {
        self.pauseVm(msg, noop(msg));
    }

    private void pauseVm(PauseVmOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("pauseVm", msg, completion);
        around(this, new KVMHost$AjcClosure195(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void pauseVm_aroundBody194(KVMHost self, PauseVmOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts only the VM uuid; the reply carries nothing but a possible error.
        self.call("/vm/pause", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(ResumeVmOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure199(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody198(KVMHost self, ResumeVmOnHypervisorMsg msg, JoinPoint jp) {
        self.resumeVm(msg, noop(msg));
    }

    private void resumeVm(ResumeVmOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("resumeVm", msg, completion);
        around(this, new KVMHost$AjcClosure201(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void resumeVm_aroundBody200(KVMHost self, ResumeVmOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // Posts only the VM uuid; the reply carries nothing but a possible error.
        self.call("/vm/resume", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    /** Runs the registered extensions around the snapshot jobs; set by the server's start. */
    public KVMExtensionEmitter emitter;

    /**
     * A snapshot job: before runs the before-extensions, then cmd goes to the agent, and after
     * gets its answer and the end. The end answers msg with reply, or with the first error.
     */
    private <T extends AgentResponse> void snapshot(NeedReplyMessage msg, MessageReply reply, NoErrorCompletion completion, Consumer<Completion> before, String path, Object cmd, Class<T> type, BiConsumer<T, Completion> after) {
        // fail stores the error and then runs success, so every outcome sends exactly one reply
        // and then calls completion.done.
        Completion end = new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
                completion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                success();
            }
        };
        // The before step decides whether cmd is posted at all; after gets the answer and end, so
        // it decides when the job finishes, by calling end itself or by handing end on to the
        // extensions. A failure at any stage skips the rest.
        before.accept(new Completion(end) {
            @Override
            public void success() {
                new Http<>(KVMHost.this, path, cmd, type).call(new ReturnValueCompletion<T>(end) {
                    @Override
                    public void success(T rsp) {
                        after.accept(rsp, end);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        end.fail(errorCode);
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                end.fail(errorCode);
            }
        });
    }

    private void handle(TakeSnapshotOnHypervisorMsg msg) {
        TakeSnapshotCmd cmd = new TakeSnapshotCmd(msg);
        TakeSnapshotOnHypervisorReply reply = new TakeSnapshotOnHypervisorReply();
        // The cmd posted is the same object the before-extensions received, so changes they make
        // to it reach the agent; after the answer the install path goes into the reply.
        snapshot(msg, reply, noop(msg), c -> emitter.beforeTakeSnapshot(new KVMHostInventory(self), msg, cmd, c), "/vm/volume/takesnapshot", cmd, TakeSnapshotResponse.class, (rsp, end) -> {
            reply.setSnapshotInstallPath(rsp.snapshotInstallPath);
            end.success();
        });
    }

    private void handle(CommitVolumeSnapshotOnHypervisorMsg msg) {
        BlockCommitCmd cmd = new BlockCommitCmd(msg);
        CommitVolumeSnapshotOnHypervisorReply reply = new CommitVolumeSnapshotOnHypervisorReply();
        // There is no before step; the after-extensions run once newVolumeInstallPath is in the
        // reply, and a failure among them turns the reply into that error.
        snapshot(msg, reply, noop(msg), Completion::success, "/vm/volume/blockcommit", cmd, BlockCommitResponse.class, (rsp, end) -> {
            reply.setNewVolumeInstallPath(rsp.newVolumeInstallPath);
            emitter.afterCommitVolume(new KVMHostInventory(self), msg, cmd, reply, end);
        });
    }

    private void handle(PullVolumeSnapshotOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody18(KVMHost self, PullVolumeSnapshotOnHypervisorMsg msg, JoinPoint jp) {
        self.pullVolumeSnapshot(msg, noop(msg));
    }

    private void pullVolumeSnapshot(PullVolumeSnapshotOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("pullVolumeSnapshot", msg, completion);
        around(this, new KVMHost$AjcClosure21(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void pullVolumeSnapshot_aroundBody20(KVMHost self, PullVolumeSnapshotOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        BlockPullCmd cmd = new BlockPullCmd(msg);
        PullVolumeSnapshotOnHypervisorReply reply = new PullVolumeSnapshotOnHypervisorReply();
        // One host inventory is built and shared by the before and after extension calls.
        KVMHostInventory host = new KVMHostInventory(self.self);
        // The before and after steps both walk the pull extensions; the chain goes into the reply
        // before the after step runs.
        self.snapshot(msg, reply, completion, c -> self.emitter.beforePullVolume(host, msg, cmd, c), "/vm/volume/blockpull", cmd, BlockPullResponse.class, (rsp, end) -> {
            reply.setChain(rsp.chain);
            self.emitter.afterPullVolume(host, msg, cmd, reply, end);
        });
    }

    // host secrets: the agent keeps each VM's secrets by purpose

    SecretCmd secretCmd(String vmUuid, String purpose) {
        // The host uuid is always this host's, so a secret is named by this host, the VM and the
        // purpose.
        return new SecretCmd(self.getUuid(), vmUuid, purpose);
    }

    private void handle(SecretHostDefineMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure221(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody220(KVMHost self, SecretHostDefineMsg msg, JoinPoint jp) {
        // Only defining a secret sends its uuid and value; the reply is empty or carries the
        // error.
        SecretCmd cmd = self.secretCmd(msg.getVmInstanceUuid(), msg.getPurpose());
        cmd.uuid = msg.getSecretUuid();
        cmd.value = msg.getSecretValue();
        self.call("/host/secret/define", cmd, AgentResponse.class, msg, new MessageReply(), rsp -> {}, null);
    }

    private void handle(SecretHostGetMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure215(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody214(KVMHost self, SecretHostGetMsg msg, JoinPoint jp) {
        SecretHostGetReply reply = new SecretHostGetReply();
        // The secret's uuid and value from the agent go into the reply.
        self.call("/host/secret/get", self.secretCmd(msg.getVmInstanceUuid(), msg.getPurpose()), SecretRsp.class, msg, reply, rsp -> {
            reply.setSecretUuid(rsp.uuid);
            reply.setSecretValue(rsp.value);
        }, null);
    }

    private void handle(SecretHostDeleteMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure223(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody222(KVMHost self, SecretHostDeleteMsg msg, JoinPoint jp) {
        // The secret is named by this host, the VM and the message's purpose; the reply carries
        // nothing but a possible error.
        self.call("/host/secret/delete", self.secretCmd(msg.getVmInstanceUuid(), msg.getPurpose()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, null);
    }

    private void handle(SecretHostEnsureLuksSecretFileMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure219(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody218(KVMHost self, SecretHostEnsureLuksSecretFileMsg msg, JoinPoint jp) {
        SecretHostEnsureLuksSecretFileReply reply = new SecretHostEnsureLuksSecretFileReply();
        // The purpose is fixed to "luks", whatever the message carries; only the secret file's
        // path goes into the reply.
        self.call("/host/secret/luks-file", self.secretCmd(msg.getVmInstanceUuid(), "luks"), SecretRsp.class, msg, reply, rsp -> reply.setPath(rsp.path), null);
    }

    private void handle(ResolveVtpmLibvirtSecretOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure217(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody216(KVMHost self, ResolveVtpmLibvirtSecretOnHypervisorMsg msg, JoinPoint jp) {
        ResolveVtpmLibvirtSecretOnHypervisorReply reply = new ResolveVtpmLibvirtSecretOnHypervisorReply();
        // Uses the same get path as SecretHostGetMsg with the purpose fixed to "vtpm", and puts
        // only the secret's uuid into the reply.
        self.call("/host/secret/get", self.secretCmd(msg.getVmInstanceUuid(), "vtpm"), SecretRsp.class, msg, reply, rsp -> reply.setSecretUuid(rsp.uuid), null);
    }

    /** Stores the VM's files read here as its records on this host, or as backups under a resource. */
    private void handle(SyncVmHostFileFromHostMsg msg) {
        KvmResponseWrapper reply = new KvmResponseWrapper();
        // Each file the agent returns is stored before the reply goes out; with a backup resource
        // it becomes a backup record, otherwise the VM's record on this host.
        call("/vm/hostfiles/read", new VmHostFilesCmd(msg.getVmInstanceUuid(), self.getUuid(), null), VmHostFilesRsp.class, msg, reply, rsp -> {
            for (VmHostFileVO f : rsp.files) {
                if (msg.getBackupResourceUuid() != null) {
                    VmHostBackupFileVO b = new VmHostBackupFileVO();
                    // Keeps one backup per resource and type: it reuses the uuid of a stored
                    // backup with the same resource and type, else draws a random one. Example: a
                    // first sync under resource R stores two files of different types under two
                    // new uuids; a later sync finds and reuses both uuids.
                    b.setUuid(dbf.list(VmHostBackupFileVO.class).stream().filter(v -> v.getResourceUuid().equals(msg.getBackupResourceUuid())
                            && v.getType() == f.getType()).map(VmHostBackupFileVO::getUuid).findFirst().orElse(UUID.randomUUID().toString()));
                    b.setResourceUuid(msg.getBackupResourceUuid());
                    b.setType(f.getType());
                    b.setPath(f.getPath());
                    b.setContent(f.getContent());
                    dbf.persist(b);
                    continue;
                }
                // Keeps one record per VM, host and type: it reuses the uuid of a matching stored
                // record, else draws a random one, and then fills in the VM and host uuids before
                // persisting.
                f.setUuid(dbf.list(VmHostFileVO.class).stream().filter(v -> v.getVmInstanceUuid().equals(msg.getVmInstanceUuid())
                        && self.getUuid().equals(v.getHostUuid()) && v.getType() == f.getType()).map(VmHostFileVO::getUuid).findFirst().orElse(UUID.randomUUID().toString()));
                f.setVmInstanceUuid(msg.getVmInstanceUuid());
                f.setHostUuid(self.getUuid());
                dbf.persist(f);
            }
            // The reply lists the files as this loop left them: uuids, VM and host are set only on
            // files that were not stored as backups.
            reply.setFiles(rsp.files);
        }, null);
    }

    private void handle(WriteVmHostFileToHostMsg msg) {
        // Sends the message's files for this VM and host; the reply carries nothing but a possible
        // error.
        call("/vm/hostfiles/write", new VmHostFilesCmd(msg.getVmInstanceUuid(), self.getUuid(), msg.getFiles()), AgentResponse.class, msg, new KvmResponseWrapper(), rsp -> {}, null);
    }
}
