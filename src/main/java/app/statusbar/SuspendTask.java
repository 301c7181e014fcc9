/*
 * Coroutine block that finishes a session and then releases an optional view handle. invoke makes
 * a fresh copy bound to the given continuation through create, then runs resume on it with
 * UnitValue. resume passes its input to rethrowFailure before finishing the session and releasing
 * the handle. Both kinds run the same steps.
 */
package app.statusbar;

public final class SuspendTask extends coroutines.SuspendBlock implements functions.Func2 {
    public final int kind;
    public final sessions.Session session;
    public final platform.ViewHandle onDone;

    public SuspendTask(final sessions.Session session, final platform.ViewHandle onDone, final continuations.Resumable continuation, final int kind) {
        super(2, continuation);
        this.kind = kind;
        this.session = session;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        final int kind = this.kind;
        final scopes.TaskScope scope = (scopes.TaskScope) coroutineScope;
        final continuations.Resumable continuation2 = (continuations.Resumable) continuation;

        switch (kind) {
            case 0:
                // A new instance is used instead of this one so each call gets its own
                // continuation. create carries the kind over to it.
                final SuspendTask suspendTask = (SuspendTask) this.create(scope, continuation2);
                final core.UnitValue value = core.UnitValue.INSTANCE;
                suspendTask.resume(value);
                return value;
            default:
                final SuspendTask suspendTask2 = (SuspendTask) this.create(scope, continuation2);
                final core.UnitValue value2 = core.UnitValue.INSTANCE;
                suspendTask2.resume(value2);
                return value2;
        }
    }

    @Override
    public final continuations.Resumable create(final Object scope, final continuations.Resumable continuation) {
        switch (this.kind) {
            case 0:
                return new SuspendTask(this.session, this.onDone, continuation, 0);
            default:
                return new SuspendTask(this.session, this.onDone, continuation, 1);
        }
    }

    @Override
    public final Object resume(final Object o) {
        switch (this.kind) {
            case 0:
                core.CoroutineIntrinsics.rethrowFailure(o);
                // The session is finished before the handle is released, and a null onDone only
                // skips the release.
                sessions.Session.finish(this.session);
                if (this.onDone != null) {
                    ((platform.ViewHandleImpl) this.onDone).release();
                }
                return core.UnitValue.INSTANCE;
            default:
                core.CoroutineIntrinsics.rethrowFailure(o);
                sessions.Session.finish(this.session);
                if (this.onDone != null) {
                    ((platform.ViewHandleImpl) this.onDone).release();
                }
                return core.UnitValue.INSTANCE;
        }
    }
}
