// Stand-in for the management server's messages.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CheckHostCapacityReply extends MessageReply {
    private int cpuNum;
    private long totalMemory;

    public int getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }
}
