// Stand-in for the management server's framework: the handle of one item of a While loop.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class WhileCompletion {
    private final ErrorCodeList errors;
    private final Runnable next;

    WhileCompletion(ErrorCodeList errors, Runnable next) {
        this.errors = errors;
        this.next = next;
    }

    public void addError(ErrorCode error) {
        errors.getCauses().add(error);
    }

    public void done() {
        next.run();
    }
}
