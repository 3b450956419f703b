// Stand-in for the management server's framework: the errors collected by a loop.
package org.fenlario.header.errorcode;

import java.util.ArrayList;
import java.util.List;

public class ErrorCodeList extends ErrorCode {
    private final List<ErrorCode> causes = new ArrayList<>();

    public ErrorCodeList() {
        super("multiple errors");
    }

    public List<ErrorCode> getCauses() {
        return causes;
    }

    public boolean isEmpty() {
        return causes.isEmpty();
    }
}
