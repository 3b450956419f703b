// Stand-in for the management server's framework.
package org.fenlario.header.core.workflow;

import org.fenlario.header.errorcode.ErrorCode;

public interface FlowTrigger {
    void next();

    void fail(ErrorCode errorCode);
}
