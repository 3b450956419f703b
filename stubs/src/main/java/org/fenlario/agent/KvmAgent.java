// Stand-in for the KVM agent that runs on each hypervisor and drives libvirt: an HTTP server on
// 127.0.0.1 (port from the kvm.agent.port setting) with one handler per agent path, JSON in and
// out. It keeps the state its answers come from, and answers what it cannot do with success false.
package org.fenlario.agent;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

public class KvmAgent {
    private static final Gson gson = new Gson();
    /** The VMs on this hypervisor by uuid, each with its state and settings. */
    public final Map<String, JsonObject> vms = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> secrets = new ConcurrentHashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> handlers = new HashMap<>();
    private HttpServer server;

    public KvmAgent() {
        on("/vm/pause", cmd -> state(vm(cmd), "Paused"));
        on("/vm/resume", cmd -> state(vm(cmd), "Running"));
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
