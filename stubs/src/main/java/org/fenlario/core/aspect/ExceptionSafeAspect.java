// Stand-in for the management server's aspect around the plug-in's methods: runs the method's
// body, and when it throws, answers each message argument with the error and fails each completion
// argument; with neither, the exception is rethrown.
package org.fenlario.core.aspect;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.AsyncBackup;

public class ExceptionSafeAspect {
    private static final ExceptionSafeAspect instance = new ExceptionSafeAspect();

    public static ExceptionSafeAspect aspectOf() {
        return instance;
    }

    public Object around(Object self, AroundClosure closure, JoinPoint joinPoint) {
        try {
            return closure.run(new Object[]{self});
        } catch (Throwable t) {
            List<Object> backups = Arrays.stream(joinPoint.getArgs()).filter(a -> a instanceof AsyncBackup).toList();
            if (backups.isEmpty()) {
                throw AsyncBackupAspect.<RuntimeException>rethrow(t);
            }
            AsyncBackupAspect.fail(backups, AsyncBackupAspect.toError(t));
            return null;
        }
    }
}
