// Stand-in for the management server's framework: runs a body for each item, one after another,
// then hands the collected errors to the done completion.
package org.fenlario.header.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.BiConsumer;

import org.fenlario.header.errorcode.ErrorCodeList;

public class While<T> {
    private final Iterator<T> items;
    private BiConsumer<T, WhileCompletion> body;

    public While(Collection<T> items) {
        this.items = items.iterator();
    }

    public While<T> each(BiConsumer<T, WhileCompletion> body) {
        this.body = body;
        return this;
    }

    public void run(WhileDoneCompletion done) {
        next(new ErrorCodeList(), done);
    }

    private void next(ErrorCodeList errors, WhileDoneCompletion done) {
        if (!items.hasNext()) {
            done.done(errors);
            return;
        }
        body.accept(items.next(), new WhileCompletion(errors, () -> next(errors, done)));
    }
}
