package org.fenlario.kvm;

import java.lang.reflect.Method;
import java.util.UUID;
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
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vm.PauseVmOnHypervisorMsg;
import org.fenlario.header.vm.ResumeVmOnHypervisorMsg;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostFileVO;
import org.fenlario.kvm.KVMAgentCommands.AgentResponse;
import org.fenlario.kvm.KVMAgentCommands.VmCmd;
import org.fenlario.kvm.KVMAgentCommands.VmHostFilesCmd;
import org.fenlario.kvm.KVMAgentCommands.VmHostFilesRsp;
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

    private void handle(PauseVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp("handle"), this, this, msg);
        around(this, new KVMHost$AjcClosure197(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody196(KVMHost self, PauseVmOnHypervisorMsg msg, JoinPoint jp) {
        self.pauseVm(msg, noop(msg));
    }

    private void pauseVm(PauseVmOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp("pauseVm"), this, this, msg, completion);
        around(this, new KVMHost$AjcClosure195(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void pauseVm_aroundBody194(KVMHost self, PauseVmOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        self.call("/vm/pause", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    private void handle(ResumeVmOnHypervisorMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp("handle"), this, this, msg);
        around(this, new KVMHost$AjcClosure199(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody198(KVMHost self, ResumeVmOnHypervisorMsg msg, JoinPoint jp) {
        self.resumeVm(msg, noop(msg));
    }

    private void resumeVm(ResumeVmOnHypervisorMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp("resumeVm"), this, this, msg, completion);
        around(this, new KVMHost$AjcClosure201(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void resumeVm_aroundBody200(KVMHost self, ResumeVmOnHypervisorMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        self.call("/vm/resume", new VmCmd(msg.getVmInstanceUuid()), AgentResponse.class, msg, new MessageReply(), rsp -> {}, completion);
    }

    /** Stores the VM's files read here as its records on this host, or as backups under a resource. */
    private void handle(SyncVmHostFileFromHostMsg msg) {
        KvmResponseWrapper reply = new KvmResponseWrapper();
        call("/vm/hostfiles/read", new VmHostFilesCmd(msg.getVmInstanceUuid(), self.getUuid(), null), VmHostFilesRsp.class, msg, reply, rsp -> {
            for (VmHostFileVO f : rsp.files) {
                if (msg.getBackupResourceUuid() != null) {
                    VmHostBackupFileVO b = new VmHostBackupFileVO();
                    b.setUuid(UUID.randomUUID().toString());
                    b.setResourceUuid(msg.getBackupResourceUuid());
                    b.setType(f.getType());
                    b.setPath(f.getPath());
                    b.setContent(f.getContent());
                    dbf.persist(b);
                    continue;
                }
                f.setUuid(dbf.list(VmHostFileVO.class).stream().filter(v -> v.getVmInstanceUuid().equals(msg.getVmInstanceUuid())
                        && self.getUuid().equals(v.getHostUuid()) && v.getType() == f.getType()).map(VmHostFileVO::getUuid).findFirst().orElse(UUID.randomUUID().toString()));
                f.setVmInstanceUuid(msg.getVmInstanceUuid());
                f.setHostUuid(self.getUuid());
                dbf.persist(f);
            }
            reply.setFiles(rsp.files);
        }, null);
    }

    private void handle(WriteVmHostFileToHostMsg msg) {
        call("/vm/hostfiles/write", new VmHostFilesCmd(msg.getVmInstanceUuid(), self.getUuid(), msg.getFiles()), AgentResponse.class, msg, new KvmResponseWrapper(), rsp -> {}, null);
    }
}
