// Stand-in for the management server's framework: a message on the bus, sent to the service whose
// id it names.
package org.fenlario.header.message;

import java.util.UUID;

public abstract class Message {
    private String id = UUID.randomUUID().toString().replace("-", "");
    protected String serviceId;

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
