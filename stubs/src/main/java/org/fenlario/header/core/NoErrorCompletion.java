// Stand-in for the management server's framework.
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void done();
}
