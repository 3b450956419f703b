// Stand-in for the management server's framework: runs its flows in order with one shared data
// map, then calls the done handler, or the error handler at the first failure; each only once.
package org.fenlario.header.core.workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.header.errorcode.ErrorCode;

public class FlowChain {
    private final List<Flow> flows = new ArrayList<>();
    private final Map data = new HashMap();
    private final AtomicBoolean ended = new AtomicBoolean();
    private FlowDoneHandler done;
    private FlowErrorHandler error;

    public FlowChain then(Flow flow) {
        flows.add(flow);
        return this;
    }

    public FlowChain done(FlowDoneHandler done) {
        this.done = done;
        return this;
    }

    public FlowChain error(FlowErrorHandler error) {
        this.error = error;
        return this;
    }

    public void start() {
        next(flows.iterator());
    }

    private void next(Iterator<Flow> it) {
        if (!it.hasNext()) {
            if (ended.compareAndSet(false, true) && done != null) {
                done.handle(data);
            }
            return;
        }
        it.next().run(new FlowTrigger() {
            public void next() {
                FlowChain.this.next(it);
            }

            public void fail(ErrorCode errorCode) {
                if (ended.compareAndSet(false, true) && error != null) {
                    error.handle(errorCode, data);
                }
            }
        }, data);
    }
}
