/*
 * Shared base for the KVM tests. One static ManagementServer is booted when the class loads and is
 * reused by every subclass. Static helpers turn lenient JSON into messages, send them, and wait
 * for replies or component calls.
 */
package org.fenlario.kvm;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.server.ManagementServer;

/** Boots the start's wiring once, with the agent stand-in on a free port. */
abstract class KvmTest {
    static final Gson gson = new GsonBuilder().setLenient().create();
    static final ManagementServer server = boot();

    private static ManagementServer boot() {
        // Port 0 lets the system choose a free port. It is set before boot so the agent picks it
        // up.
        System.setProperty("kvm.agent.port", "0");
        try {
            return ManagementServer.boot();
        } catch (Exception e) {
            // Wraps boot failures in an unchecked exception so they can escape the static
            // initializer.
            throw new IllegalStateException(e);
        }
    }

    static <T> T msg(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /**
     * Waits at most 10 seconds and casts the reply, unchecked, to whatever type the caller assigns
     * it to.
     */
    static <T> T ask(NeedReplyMessage msg) throws Exception {
        return (T) server.send(msg).get(10, TimeUnit.SECONDS);
    }

    /**
     * Parses args as a JSON array of call arguments, then waits up to 10 seconds for the
     * component's result.
     */
    static <T> T call(String component, String method, String args) throws Exception {
        return (T) server.call(component, method, gson.fromJson(args, JsonArray.class)).get(10, TimeUnit.SECONDS);
    }

    /**
     * Stores the object in the agent's VM map and returns that same instance, so later changes
     * made by the server can be read from it.
     */
    static JsonObject vm(String uuid, String json) {
        JsonObject vm = gson.fromJson(json, JsonObject.class);
        server.agent.vms.put(uuid, vm);
        return vm;
    }
}
