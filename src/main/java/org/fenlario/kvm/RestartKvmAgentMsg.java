package org.fenlario.kvm;

import org.fenlario.header.host.HostMessage;

/**
 * Restarts the KVM agent on a host; unless forced, not while tasks run on it.
 */
public class RestartKvmAgentMsg extends HostMessage {
    private boolean force;

    public boolean isForce() {
        return force;
    }
}
