// Stand-in for the KVM agent that runs on each hypervisor and drives libvirt: an HTTP server on
// 127.0.0.1 (port from the kvm.agent.port setting) with one handler per agent path, JSON in and
// out. It keeps the state its answers come from, and answers what it cannot do with success false.
package org.fenlario.agent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

public class KvmAgent {
    private static final Gson gson = new Gson();
    /** The VMs on this hypervisor by uuid, each with its state and settings. */
    public final Map<String, JsonObject> vms = new ConcurrentHashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> handlers = new HashMap<>();
    private final AtomicInteger consoles = new AtomicInteger();
    private HttpServer server;

    public KvmAgent() {
        on("/vm/start", cmd -> {
            cmd.addProperty("state", "Running");
            cmd.addProperty("startTime", System.currentTimeMillis());
            cmd.addProperty("consolePort", 5900 + consoles.getAndIncrement());
            vms.put(cmd.get("vmInstanceUuid").getAsString(), cmd);
            return new JsonObject();
        });
        on("/vm/stop", cmd -> state(vm(cmd), "Stopped"));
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
    }

    private void on(String path, Function<JsonObject, JsonObject> handler) {
        handlers.put(path, handler);
    }

    JsonObject vm(JsonObject cmd) {
        JsonObject vm = vms.get(cmd.get("uuid").getAsString());
        if (vm == null) {
            throw new IllegalArgumentException("vm[uuid:" + cmd.get("uuid").getAsString() + "] not found on the hypervisor");
        }
        return vm;
    }

    private static JsonObject state(JsonObject vm, String state) {
        vm.addProperty("state", state);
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

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("kvm.agent.port", 7070)), 0);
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
