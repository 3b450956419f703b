// Stand-in for the management server's framework: a message on the bus, sent to the service whose
// id it names.
package org.fenlario.header.message;

import java.util.UUID;

public abstract class Message {
    // a message read by Gson without a no-argument constructor gets its id when it is first asked for
    private String id;
    protected String serviceId;

    public String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
