/*
 * Callback for an asynchronous JSON REST call made through KVMHost.Http: it reports the reply type
 * from the owning Http object and routes success and failure into the caller's
 * ReturnValueCompletion. Both success and fail first run SetThreadContextAspect's before advice,
 * then hand a closure over this callback and the value to AsyncBackupAspect's around advice, whose
 * closure calls success_aroundBody2 or fail_aroundBody0.
 */
package org.fenlario.kvm;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class KVMHost$Http$1
extends JsonAsyncRESTCallback {
    /**
     * Completion supplied by the caller, which receives the final result or error exactly once per
     * path below.
     */
    private final ReturnValueCompletion completion;
    final KVMHost.Http http;

    KVMHost$Http$1(KVMHost.Http http, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.http = http;
        this.completion = completion;
        // Runs HasThreadContextAspect's after advice on this instance only after both fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The type expected for the reply, taken from the owning Http rather than fixed here.
     */
    public Class getReturnClass() {
        return this.http.responseClass;
    }

    // the reply only counts while the host record still exists
    static final void success_aroundBody2(KVMHost$Http$1 callback, Object ret) {
        if (callback.http.this$0.dbf.isExist(callback.http.this$0.self.getUuid(), HostVO.class)) {
            callback.completion.success(ret);
            return;
        }
        // A deleted host turns even a successful reply into a failure whose message carries the
        // host uuid.
        callback.completion.fail(Platform.operr("host[uuid:%s] has been deleted", callback.http.this$0.self.getUuid()));
    }

    public void success(Object ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new KVMHost$Http$1$AjcClosure3(new Object[]{this, ret}));
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new KVMHost$Http$1$AjcClosure1(new Object[]{this, err}));
    }

    /**
     * Failures pass straight through without the host-existence check that success applies.
     */
    static final void fail_aroundBody0(KVMHost$Http$1 callback, ErrorCode err) {
        callback.completion.fail(err);
    }
}
