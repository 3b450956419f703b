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
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

public class KvmAgent {
    private static final Gson gson = new Gson();
    /** The VMs on this hypervisor by uuid, each with its state and settings. */
    public final Map<String, JsonObject> vms = new ConcurrentHashMap<>();
    /** Each VM's files on each host ("host/vm"), by type. */
    public final Map<String, JsonObject> hostFiles = new ConcurrentHashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> handlers = new HashMap<>();
    private HttpServer server;

    public KvmAgent() {
        on("/vm/pause", cmd -> state(vm(cmd), "Paused"));
        on("/vm/resume", cmd -> state(vm(cmd), "Running"));
        // a VM known here with no files on the host yet gets a fresh NVRAM from the template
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
