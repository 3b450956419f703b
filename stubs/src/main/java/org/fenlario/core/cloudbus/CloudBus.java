// Stand-in for the management server's message bus, in process: services register under an id,
// a message is delivered to its service on a worker thread, a reply runs the sender's callback,
// and an event goes to every listener.
package org.fenlario.core.cloudbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public class CloudBus {
    private final Map<String, Consumer<Message>> services = new ConcurrentHashMap<>();
    private final List<Consumer<APIEvent>> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bus-worker");
        t.setDaemon(true);
        return t;
    });

    public void registerService(String id, Consumer<Message> service) {
        services.put(id, service);
    }

    public void subscribe(Consumer<APIEvent> listener) {
        listeners.add(listener);
    }

    public void send(NeedReplyMessage msg, CloudBusCallBack callback) {
        msg.replyTo = callback;
        workers.execute(() -> {
            Consumer<Message> service = services.get(String.valueOf(msg.getServiceId()));
            if (service != null) {
                service.accept(msg);
                return;
            }
            MessageReply reply = new MessageReply();
            reply.setError(Platform.operr("no service[id:%s] for %s", msg.getServiceId(), msg.getClass().getSimpleName()));
            reply(msg, reply);
        });
    }

    public void reply(NeedReplyMessage msg, MessageReply reply) {
        if (msg.replyTo != null) {
            msg.replyTo.run(reply);
        }
    }

    public void publish(APIEvent event) {
        listeners.forEach(l -> l.accept(event));
    }
}
