// Stand-in for the management server's framework.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class Completion extends AbstractCompletion {
    public Completion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
