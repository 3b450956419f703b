// Stand-in for the management server's framework: the base of every callback type, holding its
// backups, the thread context it was made in, and whether it was already called.
package org.fenlario.header.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractCompletion implements AsyncBackup {
    public final List<AsyncBackup> backups = new ArrayList<>();
    public Map<String, String> threadContext;
    public final AtomicBoolean called = new AtomicBoolean();

    protected AbstractCompletion(AsyncBackup one, AsyncBackup... others) {
        if (one != null) {
            backups.add(one);
        }
        if (others != null) {
            backups.addAll(Arrays.asList(others));
        }
    }
}
