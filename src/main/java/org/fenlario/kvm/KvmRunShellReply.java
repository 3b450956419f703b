/*
 * Carries the captured standard output, standard error and exit code of a script run on a host,
 * each set and read through its own accessor pair.
 */
package org.fenlario.kvm;

import org.fenlario.header.message.MessageReply;

/**
 * The output and exit code of a script run on a host.
 */
public class KvmRunShellReply extends MessageReply {
    private String stdout;
    private String stderr;
    /**
     * Stays 0 until set, so an unset reply reads like a clean exit.
     */
    private int returnCode;

    public String getStdout() {
        return stdout;
    }

    public void setStdout(String stdout) {
        this.stdout = stdout;
    }

    public String getStderr() {
        return stderr;
    }

    public void setStderr(String stderr) {
        this.stderr = stderr;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }
}
