// Stand-in for the management server's framework: the callback of one JSON call over HTTP.
package org.fenlario.header.rest;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class JsonAsyncRESTCallback<T> extends AbstractCompletion {
    public JsonAsyncRESTCallback(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract Class<T> getReturnClass();

    public abstract void success(T ret);

    public abstract void fail(ErrorCode err);
}
