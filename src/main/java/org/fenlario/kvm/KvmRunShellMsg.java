package org.fenlario.kvm;

import org.fenlario.header.host.HostMessage;

/**
 * Runs a shell script on a host through its agent.
 */
public class KvmRunShellMsg extends HostMessage {
    private String script;

    public String getScript() {
        return script;
    }
}
