package org.fenlario.kvm;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.GetVmConsoleAddressFromHostMsg;
import org.fenlario.header.host.GetVmConsoleAddressFromHostReply;
import org.fenlario.header.host.IncreaseVmCpuMsg;
import org.fenlario.header.host.IncreaseVmCpuReply;
import org.fenlario.header.host.IncreaseVmMemoryMsg;
import org.fenlario.header.host.IncreaseVmMemoryReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.GetVmDeviceAddressMsg;
import org.fenlario.header.vm.GetVmDeviceAddressReply;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorMsg;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorReply;
import org.fenlario.header.vm.GetVmUptimeMsg;
import org.fenlario.header.vm.GetVmUptimeReply;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;
import org.fenlario.header.vm.StartVmOnHypervisorMsg;
import org.fenlario.header.vm.StopVmOnHypervisorMsg;
import org.fenlario.header.vm.UpdateVmCpuQuotaMsg;
import org.fenlario.header.vm.VmDirectlyDestroyOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.kvm.KVMAgentCommands.AgentResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmConsoleResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmDeviceAddressResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmFirstBootDeviceResponse;
import org.fenlario.kvm.KVMAgentCommands.GetVmUptimeResponse;
import org.fenlario.kvm.KVMAgentCommands.IncreaseVmCpuCmd;
import org.fenlario.kvm.KVMAgentCommands.IncreaseVmMemoryCmd;
import org.fenlario.kvm.KVMAgentCommands.NicTO;
import org.fenlario.kvm.KVMAgentCommands.StartVmCmd;
import org.fenlario.kvm.KVMAgentCommands.UpdateVmCpuQuotaCmd;
import org.fenlario.kvm.KVMAgentCommands.VmCmd;
import org.fenlario.kvm.KVMAgentCommands.VmResourceResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One KVM host: handles the messages sent to it on the bus by posting commands to its KVM agent.
 * Woven form: each advised method hands a closure to the aspect, and its body lives in the static
 * name_aroundBodyN that the closure calls.
 */
public class KVMHost {
    static final Logger logger = LoggerFactory.getLogger(KVMHost.class);
    private static final Factory ajc$factory = new Factory("KVMHost.java", KVMHost.class);

    final CloudBus bus;
    final DatabaseFacade dbf;
    final HostVO self;

    public KVMHost(HostVO self, CloudBus bus, DatabaseFacade dbf) {
        this.self = self;
        this.bus = bus;
        this.dbf = dbf;
    }

    private static JoinPoint.StaticPart tjp(String method) {
        return ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("2", method, KVMHost.class, "", "", "", "void"), 0);
    }

    private JoinPoint jp(String method, Object... args) {
        return Factory.makeJP(tjp(method), this, this, args);
    }

    private static Object around(KVMHost self, org.aspectj.runtime.internal.AroundClosure closure, JoinPoint joinPoint) {
        return ExceptionSafeAspect.aspectOf().around(self, closure, joinPoint);
    }

    public void handleMessage(Message msg) {
        try {
            Method handler = KVMHost.class.getDeclaredMethod("handle", msg.getClass());
            handler.invoke(this, msg);
        } catch (ReflectiveOperationException e) {
            MessageReply reply = new MessageReply();
            reply.setError(Platform.operr("host[uuid:%s] cannot handle %s", self.getUuid(), msg.getClass().getSimpleName()));
            bus.reply((NeedReplyMessage) msg, reply);
        }
    }

    String agentUrl(String path) {
        return "http://" + self.getManagementIp() + ":" + Integer.getInteger("kvm.agent.port", 7070) + path;
    }

    /**
     * Posts cmd to the agent and answers msg with reply, filled from the agent's answer, or with
     * the error; then the completion, if any, is done.
     */
    <T extends AgentResponse> void call(String path, Object cmd, Class<T> rspClass, NeedReplyMessage msg, MessageReply reply, Consumer<T> fill, NoErrorCompletion completion) {
        new Http<>(this, path, cmd, rspClass).call(new ReturnValueCompletion<T>(msg) {
            @Override
            public void success(T rsp) {
                fill.accept(rsp);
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
        });
    }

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

    static final void handle_aroundBody188(KVMHost self, StartVmOnHypervisorMsg msg, JoinPoint jp) {
        self.startVm(msg.getVmSpec(), msg, noop(msg));
    }

    private void startVm(VmInstanceSpec spec, NeedReplyMessage msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("startVm", spec, msg, completion);
        around(this, new KVMHost$AjcClosure37(new Object[]{this, spec, msg, completion, jp}), jp);
    }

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
        spec.getDestDataVolumes().forEach(v -> v.setUseVirtioSCSI(v.getSystemTags().contains("capability::virtio-scsi")));
    }

    private String getL2NetworkTypeFromL3NetworkUuid(String l3Uuid) {
        return (String) around(this, new KVMHost$AjcClosure35(new Object[]{this, l3Uuid}), jp("getL2NetworkTypeFromL3NetworkUuid", l3Uuid));
    }

    static final String getL2NetworkTypeFromL3NetworkUuid_aroundBody34(KVMHost self, String l3Uuid) {
        L3NetworkVO l3 = self.dbf.find(L3NetworkVO.class, l3Uuid);
        if (l3 == null) {
            throw new OperationFailureException(Platform.operr("l3 network[uuid:%s] not found", l3Uuid));
        }
        return self.dbf.find(L2NetworkVO.class, l3.getL2NetworkUuid()).getType();
    }

    private void handle(StopVmOnHypervisorMsg msg) {
        stopVm(msg, noop(msg));
    }

    private void stopVm(StopVmOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("stopVm", msg, completion);
        around(this, new KVMHost$AjcClosure31(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void stopVm_aroundBody30(KVMHost self, StopVmOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        self.call("/vm/stop", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(VmDirectlyDestroyOnHypervisorMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure95(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody94(KVMHost self, VmDirectlyDestroyOnHypervisorMsg msg, JoinPoint jp) {
        self.directlyDestroy(msg, noop(msg));
    }

    private void directlyDestroy(VmDirectlyDestroyOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("directlyDestroy", msg, completion);
        around(this, new KVMHost$AjcClosure93(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void directlyDestroy_aroundBody92(KVMHost self, VmDirectlyDestroyOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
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
        self.call("/vm/cpu/quota", cmd, AgentResponse.class, msg, new MessageReply(), rsp -> {}, null);
    }

    private void handle(GetVmUptimeMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure7(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody6(KVMHost self, GetVmUptimeMsg msg, JoinPoint jp) {
        GetVmUptimeReply reply = new GetVmUptimeReply();
        self.getVmUptime(msg.getVmInstanceUuid(), msg.getHostUuid(), new ReturnValueCompletion<String>(msg) {
            @Override
            public void success(String uptime) {
                reply.setUptime(uptime);
                self.bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                self.bus.reply(msg, reply);
            }
        });
    }

    private void getVmUptime(String vmUuid, String hostUuid, ReturnValueCompletion<String> completion) {
        JoinPoint jp = jp("getVmUptime", vmUuid, hostUuid, completion);
        around(this, new KVMHost$AjcClosure9(new Object[]{this, vmUuid, hostUuid, completion, jp}), jp);
    }

    static final void getVmUptime_aroundBody8(KVMHost self, String vmUuid, String hostUuid, ReturnValueCompletion<String> completion, JoinPoint jp) {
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
        self.call("/vm/device/address", new VmCmd(msg.getVmInstanceUuid()), GetVmDeviceAddressResponse.class, msg, reply, rsp -> reply.setAddresses(rsp.addresses), completion);
    }

    private void handle(GetVmConsoleAddressFromHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        around(this, new KVMHost$AjcClosure99(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody98(KVMHost self, GetVmConsoleAddressFromHostMsg msg, JoinPoint jp) {
        GetVmConsoleAddressFromHostReply reply = new GetVmConsoleAddressFromHostReply();
        self.call("/vm/console", new VmCmd(msg.getVmInstanceUuid()), GetVmConsoleResponse.class, msg, reply, rsp -> {
            reply.setHostIp(self.self.getManagementIp());
            reply.setPort(rsp.port);
            reply.setProtocol(rsp.protocol);
        }, null);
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
        self.call("/vm/resume", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }
}
