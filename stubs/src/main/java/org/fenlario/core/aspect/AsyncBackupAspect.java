// Stand-in for the management server's aspect: runs a callback's body, and when the body throws,
// fails the callback's backups with the error instead.
package org.fenlario.core.aspect;

import java.util.Collection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public class AsyncBackupAspect {
    private static final AsyncBackupAspect instance = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return instance;
    }

    static Object proceed(AroundClosure closure, Object self) {
        try {
            return closure.run(new Object[]{self});
        } catch (Throwable t) {
            throw AsyncBackupAspect.<RuntimeException>rethrow(t);
        }
    }

    static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static ErrorCode toError(Throwable t) {
        return t instanceof OperationFailureException e ? e.getErrorCode() : Platform.operr("%s", t);
    }

    public static void fail(Collection<?> backups, ErrorCode error) {
        for (Object backup : backups) {
            if (backup instanceof Completion c) {
                c.fail(error);
            } else if (backup instanceof ReturnValueCompletion c) {
                c.fail(error);
            } else if (backup instanceof NoErrorCompletion c) {
                c.done();
            } else if (backup instanceof NeedReplyMessage || backup instanceof CloudBusCallBack) {
                MessageReply reply = new MessageReply();
                reply.setError(error);
                CloudBusCallBack callback = backup instanceof NeedReplyMessage m ? m.replyTo : (CloudBusCallBack) backup;
                if (callback != null) {
                    callback.run(reply);
                }
            }
        }
    }

    private void around(AbstractCompletion self, AroundClosure closure) {
        try {
            closure.run(new Object[]{self});
        } catch (Throwable t) {
            fail(self.backups, toError(t));
        }
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }

    public void ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(AbstractCompletion self, AroundClosure closure) {
        around(self, closure);
    }
}
