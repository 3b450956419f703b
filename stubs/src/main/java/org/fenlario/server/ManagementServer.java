// Stand-in for the management server's start: starts the KVM agent stand-in, makes the bus, the
// database and the Spring bean factory, stores the host records and one L2 and L3 network,
// creates the plug-in's classes and registers them. main then reads lines from standard input,
// "<MessageClass> <json>" to send a message or "<component>.<method> <json args>" to call an
// extension point, and prints each reply, event or completion as JSON; a line ending with " &" is
// not waited for.
package org.fenlario.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import org.fenlario.agent.KvmAgent;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.kvm.KVMExtensionEmitter;
import org.fenlario.kvm.KVMHost;
import org.fenlario.kvm.efi.KvmSecureBootExtensions;
import org.fenlario.kvm.efi.KvmSecureBootManager;
import org.fenlario.kvm.tpm.KvmTpmExtensions;
import org.fenlario.kvm.tpm.KvmTpmManager;
import org.springframework.beans.factory.annotation.AutowiredAnnotationBeanPostProcessor;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

public class ManagementServer {
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] messagePackages = {"org.fenlario.header.vm.", "org.fenlario.header.vm.additions.",
            "org.fenlario.header.host.", "org.fenlario.header.network.l2.", "org.fenlario.header.secret.",
            "org.fenlario.header.tpm.api.", "org.fenlario.header.tpm.message.", "org.fenlario.kvm.",
            "org.fenlario.kvm.vmfiles.message."};

    public final CloudBus bus = new CloudBus();
    public final DatabaseFacade dbf = new DatabaseFacade();
    public final KvmAgent agent = new KvmAgent();
    public final Map<String, Object> components = new LinkedHashMap<>();
    public final HostVO host = new HostVO();
    private final Map<String, CompletableFuture<Object>> waiting = new ConcurrentHashMap<>();

    public static ManagementServer boot() throws Exception {
        ManagementServer s = new ManagementServer();
        s.agent.start();
        DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
        factory.registerSingleton("databaseFacade", s.dbf);
        factory.registerSingleton("cloudBus", s.bus);
        AutowiredAnnotationBeanPostProcessor autowired = new AutowiredAnnotationBeanPostProcessor();
        autowired.setBeanFactory(factory);
        factory.addBeanPostProcessor(autowired);
        AnnotationBeanConfigurerAspect.aspectOf().setBeanFactory(factory);
        AnnotationBeanConfigurerAspect.aspectOf().afterPropertiesSet();
        s.host.setUuid(System.getProperty("kvm.host.uuid", "host1"));
        s.host.setManagementIp(System.getProperty("kvm.host.ip", "127.0.0.1"));
        s.host.setUsername(System.getProperty("user.name"));
        s.host.setSshPort(22);
        s.dbf.persist(s.host);
        KVMHost kvmHost = new KVMHost(s.host, s.bus, s.dbf);
        s.bus.registerService(s.host.getUuid(), kvmHost::handleMessage);
        s.components.put("host", kvmHost);
        // the extensions of the emitter are the components that implement its extension points
        kvmHost.emitter = new KVMExtensionEmitter(s.components.values());
        s.components.put("otherPlugins", new OtherPluginExtensions());
        L2NetworkVO l2 = new L2NetworkVO();
        l2.setUuid("l2-1");
        l2.setType("L2NoVlanNetwork");
        s.dbf.persist(l2);
        L3NetworkVO l3 = new L3NetworkVO();
        l3.setUuid("l3-1");
        l3.setL2NetworkUuid(l2.getUuid());
        s.dbf.persist(l3);
        // a second host to migrate to, the TPM and secure boot services and their extensions
        HostVO host2 = new HostVO();
        host2.setUuid("host2");
        host2.setManagementIp(s.host.getManagementIp());
        s.dbf.persist(host2);
        KVMHost kvmHost2 = new KVMHost(host2, s.bus, s.dbf);
        kvmHost2.emitter = kvmHost.emitter;
        s.bus.registerService(host2.getUuid(), kvmHost2::handleMessage);
        KvmTpmManager tpm = new KvmTpmManager(s.bus, s.dbf);
        s.bus.registerService(KvmTpmManager.SERVICE_ID, tpm::handleMessage);
        s.components.put("tpm", new KvmTpmExtensions(tpm));
        s.bus.registerService(KvmSecureBootManager.SERVICE_ID, new KvmSecureBootManager(s.bus, s.dbf)::handleMessage);
        s.components.put("secureBoot", new KvmSecureBootExtensions(s.bus));
        s.bus.subscribe(e -> {
            CompletableFuture<Object> f = s.waiting.remove(e.getApiId());
            if (f != null) {
                f.complete(e);
            }
        });
        return s;
    }

    /** Sends a message; the future holds its reply, or the event that answers an API message. */
    public CompletableFuture<Object> send(NeedReplyMessage msg) {
        CompletableFuture<Object> f = new CompletableFuture<>();
        waiting.put(msg.getId(), f);
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                waiting.remove(msg.getId());
                f.complete(reply);
            }
        });
        return f;
    }

    /**
     * Calls a component's method as the server would: the arguments come from a JSON array, and
     * the completion parameter, made here, holds what the method ends with: "success", "done",
     * the returned value or the error.
     */
    public CompletableFuture<Object> call(String component, String method, JsonArray args) {
        Object target = components.get(component);
        Method m = Arrays.stream(target.getClass().getMethods()).filter(x -> x.getName().equals(method)).findFirst().orElseThrow();
        CompletableFuture<Object> f = new CompletableFuture<>();
        Type[] types = m.getGenericParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0, j = 0; i < types.length; i++) {
            Class<?> type = m.getParameterTypes()[i];
            if (type == Completion.class) {
                values[i] = new Completion(null) {
                    public void success() {
                        f.complete("success");
                    }

                    public void fail(ErrorCode errorCode) {
                        f.complete(errorCode);
                    }
                };
            } else if (type == NoErrorCompletion.class) {
                values[i] = new NoErrorCompletion(null) {
                    public void done() {
                        f.complete("done");
                    }
                };
            } else if (type == ReturnValueCompletion.class) {
                values[i] = new ReturnValueCompletion<Object>(null) {
                    public void success(Object returnValue) {
                        f.complete(returnValue);
                    }

                    public void fail(ErrorCode errorCode) {
                        f.complete(errorCode);
                    }
                };
            } else {
                values[i] = gson.fromJson(args.get(j++), types[i]);
            }
        }
        try {
            Object ret = m.invoke(target, values);
            if (m.getReturnType() != void.class) {
                f.complete(ret);
            }
        } catch (ReflectiveOperationException e) {
            f.completeExceptionally(e.getCause() != null ? e.getCause() : e);
        }
        return f;
    }

    Object execute(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 2);
        String json = parts.length > 1 ? parts[1] : "{}";
        int dot = parts[0].indexOf('.');
        if (dot > 0) {
            return call(parts[0].substring(0, dot), parts[0].substring(dot + 1), gson.fromJson(json, JsonArray.class)).get(60, TimeUnit.SECONDS);
        }
        for (String p : messagePackages) {
            try {
                Class<?> type = Class.forName(p + parts[0]);
                return send((NeedReplyMessage) gson.fromJson(json, type)).get(60, TimeUnit.SECONDS);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new IllegalArgumentException("unknown message or component: " + parts[0]);
    }

    public static void main(String[] args) throws Exception {
        ManagementServer s = boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        List<Thread> running = new ArrayList<>();
        for (String next; (next = in.readLine()) != null; ) {
            if (next.isBlank() || next.startsWith("#")) {
                continue;
            }
            // a line ending with " &" is not waited for: its reply is printed when it comes
            boolean background = next.endsWith(" &");
            String line = background ? next.substring(0, next.length() - 2) : next;
            Runnable run = () -> {
                try {
                    Object result = s.execute(line);
                    System.out.println(line.split("\\s")[0] + " -> " + result.getClass().getSimpleName() + " " + gson.toJson(result));
                } catch (Exception e) {
                    System.out.println(line.split("\\s")[0] + " -> error " + gson.toJson(String.valueOf(e.getCause() != null ? e.getCause() : e)));
                }
            };
            if (background) {
                running.add(Thread.startVirtualThread(run));
            } else {
                run.run();
            }
        }
        for (Thread t : running) {
            t.join();
        }
        System.exit(0);
    }
}
