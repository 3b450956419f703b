// Stand-in for the KVM agent that runs on each hypervisor and drives libvirt: an HTTP server on
// 127.0.0.1 (port from the kvm.agent.port setting) with one handler per agent path, JSON in and
// out. It keeps the state its answers come from, and answers what it cannot do with success false.
package org.fenlario.agent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.management.OperatingSystemMXBean;
import com.sun.net.httpserver.HttpServer;

public class KvmAgent {
    private static final Gson gson = new Gson();
    /** The VMs on this hypervisor by uuid, each with its state and settings. */
    public final Map<String, JsonObject> vms = new ConcurrentHashMap<>();
    /** The host this agent answers for, set when the management server connects it. */
    public String hostUuid;
    public boolean takeOverFlag;
    public String powerStatus = "POWER_ON";
    /** The emulator version it stands in for, recorded on each VM it starts. */
    public String qemuVersion = "8.2.0";
    public final Set<Integer> allocatedPorts = ConcurrentHashMap.newKeySet();
    public final Map<String, JsonObject> attachedVolumes = new ConcurrentHashMap<>();
    /** Running shell scripts by the uuid of the task that started them. */
    public final Map<String, Process> tasks = new ConcurrentHashMap<>();
    public final List<JsonObject> osUpdates = new CopyOnWriteArrayList<>();
    public int restarts;
    /** Whether the agent comes back after a restart. */
    public boolean comeBack = true;
    private final Map<String, JsonObject> secrets = new ConcurrentHashMap<>();
    /** Each VM's files on each host ("host/vm"), by type. */
    public final Map<String, JsonObject> hostFiles = new ConcurrentHashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> handlers = new HashMap<>();
    private final AtomicInteger consoles = new AtomicInteger();
    private HttpServer server;

    public KvmAgent() {
        // Starting a VM launches nothing here: the command JSON itself becomes the VM's record,
        // with state Running, the current time, a console port counting up from 5900 and the fixed
        // qemuVersion added.
        on("/vm/start", cmd -> {
            cmd.addProperty("state", "Running");
            cmd.addProperty("startTime", System.currentTimeMillis());
            cmd.addProperty("consolePort", 5900 + consoles.getAndIncrement());
            cmd.addProperty("qemuVersion", qemuVersion);
            vms.put(cmd.get("vmInstanceUuid").getAsString(), cmd);
            return new JsonObject();
        });
        on("/vm/stop", cmd -> state(vm(cmd), "Stopped"));
        for (String step : List.of("heartbeat", "sync", "primary", "secondary")) {
            on("/vm/colo/" + step, cmd -> {
                JsonObject vm = vm(cmd);
                if (!vm.has("colo")) {
                    vm.add("colo", new JsonObject());
                }
                vm.getAsJsonObject("colo").add(step, cmd.get("config"));
                return new JsonObject();
            });
        }
        on("/network/checkphysicalnetworkinterface", cmd -> {
            List<String> missing = new ArrayList<>();
            cmd.getAsJsonArray("interfaceNames").forEach(n -> {
                if (!Files.exists(Path.of("/sys/class/net", n.getAsString()))) {
                    missing.add(n.getAsString());
                }
            });
            if (!missing.isEmpty()) {
                throw new IllegalArgumentException("cannot find physical network interfaces" + missing + " on the host");
            }
            return new JsonObject();
        });
        on("/vm/destroy", cmd -> {
            vms.remove(cmd.get("uuid").getAsString(), vm(cmd));
            return new JsonObject();
        });
        on("/vm/pause", cmd -> state(vm(cmd), "Paused"));
        on("/vm/cpu/quota", cmd -> copy(cmd, vm(cmd), "cpuQuota"));
        on("/vm/cpu/increase", cmd -> increase(cmd, vm(cmd), "cpuNum"));
        on("/vm/memory/increase", cmd -> increase(cmd, vm(cmd), "memorySize"));
        on("/vm/uptime", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("uptime", String.valueOf((System.currentTimeMillis() - vm(cmd).get("startTime").getAsLong()) / 1000));
            return rsp;
        });
        on("/vm/bootdevice/first", cmd -> {
            JsonObject rsp = new JsonObject();
            JsonObject vm = vm(cmd);
            rsp.addProperty("firstBootDevice", vm.has("bootOrders") && !vm.getAsJsonArray("bootOrders").isEmpty() ? vm.getAsJsonArray("bootOrders").get(0).getAsString() : "HardDisk");
            return rsp;
        });
        on("/vm/device/address", cmd -> {
            JsonObject addresses = new JsonObject();
            JsonArray volumes = vm(cmd).getAsJsonArray("dataVolumes");
            for (int i = 0; volumes != null && i < volumes.size(); i++) {
                JsonObject v = volumes.get(i).getAsJsonObject();
                boolean scsi = v.has("useVirtioSCSI") && v.get("useVirtioSCSI").getAsBoolean();
                addresses.addProperty(v.get("uuid").getAsString(), scsi ? "scsi 0:0:0:" + i : String.format("pci 0000:00:%02x.0", 10 + i));
            }
            JsonObject rsp = new JsonObject();
            rsp.add("addresses", addresses);
            return rsp;
        });
        on("/vm/console", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.add("port", vm(cmd).get("consolePort"));
            rsp.addProperty("protocol", "vnc");
            return rsp;
        });
        on("/vm/resume", cmd -> state(vm(cmd), "Running"));
        on("/host/echo", cmd -> new JsonObject());
        on("/host/connect", cmd -> {
            hostUuid = cmd.get("hostUuid").getAsString();
            takeOverFlag = true;
            return new JsonObject();
        });
        on("/host/takeover/flag/delete", cmd -> {
            takeOverFlag = false;
            return new JsonObject();
        });
        on("/host/ping", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("hostUuid", hostUuid);
            return rsp;
        });
        on("/host/facts", cmd -> {
            JsonObject rsp = capacity();
            rsp.addProperty("cpuModelName", cpuModel());
            Map<String, String> os = new HashMap<>();
            for (String line : read("/etc/os-release").split("\n")) {
                String[] kv = line.split("=", 2);
                os.put(kv[0], kv.length > 1 ? kv[1].replace("\"", "") : "");
            }
            rsp.addProperty("osDistribution", os.get("ID"));
            rsp.addProperty("osVersion", os.get("VERSION_ID"));
            JsonArray storages = new JsonArray();
            for (String path : System.getProperty("kvm.agent.storage", System.getProperty("java.io.tmpdir")).split(",")) {
                if (Files.isDirectory(Path.of(path))) {
                    storages.add(path);
                }
            }
            rsp.add("storagePaths", storages);
            return rsp;
        });
        on("/host/capacity", cmd -> capacity());
        on("/host/virtualizer/info", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("version", qemuVersion);
            JsonObject versions = new JsonObject();
            vms.forEach((uuid, vm) -> versions.add(uuid, vm.get("qemuVersion")));
            rsp.add("vmVersions", versions);
            return rsp;
        });
        on("/host/cpu/features", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("cpuModelName", cpuModel());
            rsp.add("features", gson.toJsonTree(cpuFeatures()));
            return rsp;
        });
        on("/host/cpu/xml", cmd -> {
            StringBuilder xml = new StringBuilder("<cpu mode='host-model'>\n  <model>" + cpuModel() + "</model>\n");
            for (String flag : cpuFeatures()) {
                xml.append("  <feature policy='require' name='").append(flag).append("'/>\n");
            }
            JsonObject rsp = new JsonObject();
            rsp.addProperty("cpuXml", xml.append("</cpu>").toString());
            return rsp;
        });
        on("/host/port/allocate", cmd -> {
            JsonArray ports = new JsonArray();
            for (int port = 10000; ports.size() < cmd.get("allocateCount").getAsInt(); port++) {
                if (!allocatedPorts.contains(port)) {
                    try (ServerSocket socket = new ServerSocket(port)) {
                        allocatedPorts.add(port);
                        ports.add(port);
                    } catch (IOException inUse) {
                    }
                }
            }
            JsonObject rsp = new JsonObject();
            rsp.add("ports", ports);
            return rsp;
        });
        on("/host/power/status", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("powerStatus", powerStatus);
            return rsp;
        });
        on("/host/webssh", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.addProperty("port", 8888);
            rsp.addProperty("token", UUID.randomUUID().toString());
            return rsp;
        });
        on("/host/shell", cmd -> {
            String task = cmd.get("taskUuid").getAsString();
            try {
                Process p = new ProcessBuilder("bash", "-c", cmd.get("script").getAsString()).start();
                tasks.put(task, p);
                CompletableFuture<String> stderr = CompletableFuture.supplyAsync(() -> text(p.getErrorStream()), Thread::startVirtualThread);
                JsonObject rsp = new JsonObject();
                rsp.addProperty("stdout", text(p.getInputStream()));
                rsp.addProperty("stderr", stderr.join());
                rsp.addProperty("returnCode", p.waitFor());
                if (tasks.containsKey(task)) {
                    return rsp;
                }
            } catch (IOException | InterruptedException e) {
                if (tasks.containsKey(task)) {
                    throw new IllegalStateException(e);
                }
            } finally {
                tasks.remove(task);
            }
            throw new IllegalStateException("task[uuid:" + task + "] was cancelled");
        });
        on("/host/file/check", cmd -> {
            JsonObject exist = new JsonObject();
            cmd.getAsJsonArray("paths").forEach(path -> exist.addProperty(path.getAsString(), Files.exists(Path.of(path.getAsString()))));
            JsonObject rsp = new JsonObject();
            rsp.add("existPaths", exist);
            return rsp;
        });
        on("/host/tasks", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.add("tasks", gson.toJsonTree(tasks.keySet()));
            return rsp;
        });
        on("/job/cancel", cmd -> {
            Process p = tasks.remove(cmd.get("taskUuid").getAsString());
            if (p == null) {
                throw new IllegalArgumentException("no task[uuid:" + cmd.get("taskUuid").getAsString() + "] is running");
            }
            p.descendants().forEach(ProcessHandle::destroy);
            p.destroy();
            return new JsonObject();
        });
        // Restart only stops this HTTP server and, 100 ms later, starts it again in the same
        // process when comeBack is true, so every field above, VM records included, survives it.
        on("/host/agent/restart", cmd -> {
            restarts++;
            CompletableFuture.delayedExecutor(100, TimeUnit.MILLISECONDS).execute(() -> {
                server.stop(0);
                if (comeBack) {
                    start();
                }
            });
            return new JsonObject();
        });
        // Shutdown and power off only change the records and powerStatus; the machine that runs
        // this agent keeps running.
        on("/host/shutdown", cmd -> {
            vms.values().forEach(vm -> vm.addProperty("state", "Stopped"));
            return powerOff();
        });
        on("/host/power/off", cmd -> powerOff());
        on("/host/os/update", cmd -> {
            osUpdates.add(cmd);
            return new JsonObject();
        });
        on("/host/volume/attach", cmd -> {
            attachedVolumes.put(cmd.get("volumeUuid").getAsString(), cmd);
            return new JsonObject();
        });
        // The snapshot handlers touch no disk file: they only edit the chain list in the VM
        // record, here appending the new path and answering the previous last file.
        on("/vm/volume/takesnapshot", cmd -> {
            List<JsonElement> chain = chain(cmd).asList();
            JsonElement snapshot = chain.getLast();
            chain.add(cmd.get("installPath"));
            return answer("snapshotInstallPath", snapshot);
        });
        on("/vm/volume/blockcommit", cmd -> {
            List<JsonElement> chain = chain(cmd).asList();
            int top = at(chain, cmd, "top"), base = at(chain, cmd, "base");
            if (base >= top) {
                throw new IllegalArgumentException("base " + cmd.get("base") + " is not below top " + cmd.get("top"));
            }
            chain.subList(base + 1, top + 1).clear();
            return answer("newVolumeInstallPath", chain.getLast());
        });
        on("/vm/volume/blockpull", cmd -> {
            JsonArray chain = chain(cmd);
            chain.asList().subList(cmd.has("base") ? at(chain.asList(), cmd, "base") + 1 : 0, chain.size() - 1).clear();
            return answer("chain", chain);
        });
        on("/host/secret/define", cmd -> {
            JsonObject s = secrets.computeIfAbsent(secretKey(cmd), k -> new JsonObject());
            for (String f : new String[]{"uuid", "value"}) {
                if (cmd.has(f) || !s.has(f)) {
                    s.add(f, cmd.has(f) ? cmd.get(f) : new JsonPrimitive(UUID.randomUUID().toString()));
                }
            }
            return new JsonObject();
        });
        on("/host/secret/get", cmd -> secret(cmd).deepCopy());
        on("/host/secret/delete", cmd -> {
            secret(cmd);
            secrets.remove(secretKey(cmd));
            return new JsonObject();
        });
        on("/host/secret/luks-file", cmd -> {
            JsonObject s = secret(cmd);
            Path file = Path.of(System.getProperty("kvm.agent.secret.dir", System.getProperty("java.io.tmpdir") + "/kvm-secrets"), s.get("uuid").getAsString());
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, s.get("value").getAsString());
                Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-------"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            JsonObject rsp = new JsonObject();
            rsp.addProperty("path", file.toString());
            return rsp;
        });
        // a VM known here with no files on the host yet gets a fresh, empty NVRAM
        on("/vm/hostfiles/read", cmd -> {
            JsonObject rsp = new JsonObject();
            rsp.add("files", gson.toJsonTree(hostFiles.computeIfAbsent(cmd.get("hostUuid").getAsString() + "/" + cmd.get("uuid").getAsString(), k -> {
                vm(cmd);
                JsonObject nvram = new JsonObject();
                nvram.addProperty("type", "NvRam");
                nvram.addProperty("path", "/var/lib/libvirt/qemu/nvram/" + cmd.get("uuid").getAsString() + "_VARS.fd");
                nvram.addProperty("content", "");
                JsonObject files = new JsonObject();
                files.add("NvRam", nvram);
                return files;
            }).asMap().values()));
            return rsp;
        });
        on("/vm/hostfiles/write", cmd -> {
            JsonObject files = hostFiles.computeIfAbsent(cmd.get("hostUuid").getAsString() + "/" + cmd.get("uuid").getAsString(), k -> new JsonObject());
            cmd.getAsJsonArray("files").forEach(f -> files.add(f.getAsJsonObject().get("type").getAsString(), f));
            return new JsonObject();
        });
    }

    /** One stand-in serves every host at this address: a secret is kept per host, VM and purpose. */
    private static String secretKey(JsonObject cmd) {
        return cmd.get("hostUuid").getAsString() + "/" + cmd.get("vmUuid").getAsString() + "/" + cmd.get("purpose").getAsString();
    }

    JsonObject secret(JsonObject cmd) {
        JsonObject s = secrets.get(secretKey(cmd));
        if (s == null) {
            throw new IllegalArgumentException("no secret " + secretKey(cmd));
        }
        return s;
    }

    private void on(String path, Function<JsonObject, JsonObject> handler) {
        handlers.put(path, handler);
    }

    private static String read(String path) {
        try {
            return Files.readString(Path.of(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(InputStream in) {
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String field(String text, String key) {
        return text.lines().filter(l -> l.startsWith(key)).findFirst().map(l -> l.split(":", 2)[1].trim()).orElse("");
    }

    /** An Arm machine's /proc/cpuinfo names no model: lscpu does. */
    private static String cpuModel() {
        String model = field(read("/proc/cpuinfo"), "model name");
        try {
            return model.isEmpty() ? field(text(new ProcessBuilder("lscpu").start().getInputStream()), "Model name") : model;
        } catch (IOException e) {
            return model;
        }
    }

    /** x86 lists the CPU's features as flags, Arm as Features. */
    private static List<String> cpuFeatures() {
        String cpuinfo = read("/proc/cpuinfo");
        String flags = field(cpuinfo, "flags");
        return Arrays.stream((flags.isEmpty() ? field(cpuinfo, "Features") : flags).split("\\s+")).filter(f -> !f.isEmpty()).toList();
    }

    private static JsonObject capacity() {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("cpuNum", Runtime.getRuntime().availableProcessors());
        rsp.addProperty("totalMemory", ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize());
        return rsp;
    }

    JsonObject vm(JsonObject cmd) {
        JsonObject vm = vms.get(cmd.get("uuid").getAsString());
        if (vm == null) {
            throw new IllegalArgumentException("vm[uuid:" + cmd.get("uuid").getAsString() + "] not found on the hypervisor");
        }
        return vm;
    }

    /** The snapshot chain of a VM's data volume: its first file, then each snapshot's new file. */
    private JsonArray chain(JsonObject cmd) {
        for (JsonElement v : vm(cmd).getAsJsonArray("dataVolumes")) {
            JsonObject volume = v.getAsJsonObject();
            if (volume.get("uuid").equals(cmd.get("volumeUuid"))) {
                if (!volume.has("chain")) {
                    volume.add("chain", new JsonArray());
                    volume.getAsJsonArray("chain").add(volume.get("installPath"));
                }
                return volume.getAsJsonArray("chain");
            }
        }
        throw new IllegalArgumentException("volume " + cmd.get("volumeUuid") + " not found on vm " + cmd.get("uuid"));
    }

    private static int at(List<JsonElement> chain, JsonObject cmd, String key) {
        int i = chain.indexOf(cmd.get(key));
        if (i < 0) {
            throw new IllegalArgumentException(key + " " + cmd.get(key) + " is not in the chain of volume " + cmd.get("volumeUuid"));
        }
        return i;
    }

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject rsp = new JsonObject();
        rsp.add(key, value);
        return rsp;
    }

    private static JsonObject state(JsonObject vm, String state) {
        vm.addProperty("state", state);
        return new JsonObject();
    }

    private JsonObject powerOff() {
        powerStatus = "POWER_OFF";
        return new JsonObject();
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String name) {
        to.add(name, from.get(name));
        JsonObject rsp = new JsonObject();
        rsp.add(name, from.get(name));
        return rsp;
    }

    private static JsonObject increase(JsonObject cmd, JsonObject vm, String name) {
        if (cmd.get(name).getAsLong() < vm.get(name).getAsLong()) {
            throw new IllegalArgumentException(name + " of vm[uuid:" + cmd.get("uuid").getAsString() + "] is " + vm.get(name) + ", it cannot decrease to " + cmd.get(name));
        }
        return copy(cmd, vm, name);
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("kvm.agent.port", 7070)), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            JsonObject rsp;
            try {
                JsonObject cmd = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                rsp = handlers.get(exchange.getRequestURI().getPath()).apply(cmd);
                rsp.addProperty("success", true);
            } catch (RuntimeException e) {
                rsp = new JsonObject();
                rsp.addProperty("success", false);
                rsp.addProperty("error", String.valueOf(e.getMessage()));
            }
            byte[] body = rsp.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("kvm.agent.port", String.valueOf(server.getAddress().getPort()));
    }
}
