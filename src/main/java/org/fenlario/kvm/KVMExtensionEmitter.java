/*
 * Each public entry picks the extensions that implement one point and a do-method calls the next
 * of them, handing it a continuation that re-enters the same do-method with the same iterator on
 * success. When the iterator is empty the caller's completion succeeds, so with no extensions an
 * entry succeeds at once. Most entries and do-methods pass a JoinPoint and a closure to
 * ExceptionSafeAspect, and their bodies live in the static _aroundBodyN methods the closures call.
 * The snapshot handlers of KVMHost drive these calls around each agent job.
 */
package org.fenlario.kvm;

import java.util.Collection;
import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd;
import org.fenlario.kvm.KVMAgentCommands.BlockPullCmd;
import org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd;

/**
 * Runs the extensions registered with the server for a KVM extension point, one after another in
 * registration order: each gets a continuation that walks on with the same iterator, and the first
 * failure ends the walk with its error. Woven form, like KVMHost.
 */
public class KVMExtensionEmitter {
    /**
     * Builds the static join-point parts that describe each advised method of this class to the
     * aspect.
     */
    private static final Factory ajc$factory = new Factory("KVMExtensionEmitter.java", KVMExtensionEmitter.class);

    /** The server's components; those implementing an extension point are its extensions. */
    final Collection<?> extensions;

    public KVMExtensionEmitter(Collection<?> extensions) {
        // Kept as given and filtered on every walk, so a component registered later is seen by the
        // next walk.
        this.extensions = extensions;
    }

    /**
     * Filters at call time and copies the matches into a list, so a walk keeps the collection's
     * iteration order and is not affected by changes to extensions while it runs.
     */
    private Iterator iterator(Class<?> point) {
        return extensions.stream().filter(point::isInstance).toList().iterator();
    }

    /**
     * The part records the method name and a void return but no parameter types, so every advised
     * method is told apart only by its name.
     */
    private static JoinPoint.StaticPart tjp(String method) {
        return ajc$factory.makeSJP("method-execution", ajc$factory.makeMethodSig("1", method, KVMExtensionEmitter.class, "", "", "", "void"), 0);
    }

    /**
     * Hands the closure to the ExceptionSafeAspect singleton, which decides when and whether the
     * body runs.
     */
    private void around(AroundClosure closure, JoinPoint jp) {
        ExceptionSafeAspect.aspectOf().around(this, closure, jp);
    }

    /**
     * Not advised itself; the do-method it starts is, so each step of the walk passes through the
     * aspect.
     */
    public void beforeTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, TakeSnapshotCmd cmd, Completion completion) {
        doBeforeTakeSnapshot(iterator(KVMTakeSnapshotExtensionPoint.class), host, msg, cmd, completion);
    }

    void doBeforeTakeSnapshot(Iterator it, KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, TakeSnapshotCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp("doBeforeTakeSnapshot"), this, this, new Object[]{it, host, msg, cmd, completion});
        around(new KVMExtensionEmitter$AjcClosure1(new Object[]{this, it, host, msg, cmd, completion, jp}), jp);
    }

    /**
     * With extensions A and B: A gets a continuation whose success re-enters doBeforeTakeSnapshot,
     * which then calls B; if B fails, its error goes straight to the caller's completion and no
     * later extension runs. With none, completion succeeds here at once.
     */
    static final void doBeforeTakeSnapshot_aroundBody0(KVMExtensionEmitter self, Iterator it, KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, TakeSnapshotCmd cmd, Completion completion, JoinPoint jp) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        ((KVMTakeSnapshotExtensionPoint) it.next()).beforeTakeSnapshot(host, msg, cmd, new Completion(completion) {
            @Override
            public void success() {
                self.doBeforeTakeSnapshot(it, host, msg, cmd, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Advised entry; its body builds the iterator of commit extensions inside the aspect.
     */
    public void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp("afterCommitVolume"), this, this, new Object[]{host, msg, cmd, reply, completion});
        around(new KVMExtensionEmitter$AjcClosure11(new Object[]{this, host, msg, cmd, reply, completion, jp}), jp);
    }

    static final void afterCommitVolume_aroundBody10(KVMExtensionEmitter self, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint jp) {
        self.doAfterCommitVolume(self.iterator(KVMCommitVolumeExtensionPoint.class), host, msg, cmd, reply, completion);
    }

    /**
     * Not advised itself, unlike the other do-methods; the continuation is KVMExtensionEmitter$14,
     * built with the caller's completion, the same iterator and every argument, and its success
     * and fail pass through the aspect.
     */
    void doAfterCommitVolume(Iterator it, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        ((KVMCommitVolumeExtensionPoint) it.next()).afterCommitVolume(host, msg, cmd, reply,
                new KVMExtensionEmitter$14(this, completion, new AsyncBackup[0], it, host, msg, cmd, reply, completion));
    }

    /**
     * Both this entry and the do-method it calls are advised, so the first step is wrapped twice.
     */
    public void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp("beforePullVolume"), this, this, new Object[]{host, msg, cmd, completion});
        around(new KVMExtensionEmitter$AjcClosure15(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforePullVolume_aroundBody14(KVMExtensionEmitter self, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion, JoinPoint jp) {
        // Starts the walk over the pull extensions; afterPullVolume walks the same set, so each of
        // them gets both calls.
        self.doBeforePullVolume(self.iterator(KVMPullVolumeExtensionPoint.class), host, msg, cmd, completion);
    }

    void doBeforePullVolume(Iterator it, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp("doBeforePullVolume"), this, this, new Object[]{it, host, msg, cmd, completion});
        around(new KVMExtensionEmitter$AjcClosure13(new Object[]{this, it, host, msg, cmd, completion, jp}), jp);
    }

    static final void doBeforePullVolume_aroundBody12(KVMExtensionEmitter self, Iterator it, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, Completion completion, JoinPoint jp) {
        // An empty iterator ends the walk as a success; otherwise the next pull extension gets the
        // continuation KVMExtensionEmitter$15 with the iterator and arguments.
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        ((KVMPullVolumeExtensionPoint) it.next()).beforePullVolume(host, msg, cmd,
                new KVMExtensionEmitter$15(self, completion, new AsyncBackup[0], it, host, msg, cmd, completion));
    }

    /**
     * Uses KVMPullVolumeExtensionPoint like beforePullVolume, so each pull extension sees both the
     * before and the after call; only the do-method is advised.
     */
    public void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        doAfterPullVolume(iterator(KVMPullVolumeExtensionPoint.class), host, msg, cmd, reply, completion);
    }

    void doAfterPullVolume(Iterator it, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp("doAfterPullVolume"), this, this, new Object[]{it, host, msg, cmd, reply, completion});
        around(new KVMExtensionEmitter$AjcClosure17(new Object[]{this, it, host, msg, cmd, reply, completion, jp}), jp);
    }

    static final void doAfterPullVolume_aroundBody16(KVMExtensionEmitter self, Iterator it, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint jp) {
        // An empty iterator succeeds; otherwise the next pull extension gets the reply and the
        // continuation KVMExtensionEmitter$16, built with the same iterator and arguments.
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        ((KVMPullVolumeExtensionPoint) it.next()).afterPullVolume(host, msg, cmd, reply,
                new KVMExtensionEmitter$16(self, completion, new AsyncBackup[0], it, host, msg, cmd, reply, completion));
    }
}
