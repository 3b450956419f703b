// Stand-in for the management server's framework: one step of a FlowChain.
package org.fenlario.header.core.workflow;

import java.util.Map;

public interface Flow {
    void run(FlowTrigger trigger, Map data);
}
