/*
 * Runs one of three deferred actions against a RuntimeConfigManager, picked by taskId. Task 0
 * simply resumes it. Task 1 pauses the shared security settings for two minutes and refreshes them
 * with the manager's context. Any other id clears the pending flag before resuming.
 */
package app.hook;

import android.content.Context;
import android.os.SystemClock;

public final class DelayedTask implements Runnable {
    public final int taskId;
    public final RuntimeConfigManager owner;

    public DelayedTask(RuntimeConfigManager runtimeConfigManager, int i) {
        this.taskId = i;
        this.owner = runtimeConfigManager;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.owner.resume();
                return;
            case 1:
                RuntimeConfigManager runtimeConfigManager = this.owner;
                Context context;
                synchronized (runtimeConfigManager) {
                    // Reads context under the manager's lock and does the work after it outside
                    // the lock; with no context, nothing is paused.
                    context = runtimeConfigManager.context;
                }
                if (context != null) {
                    // The getClass calls here and below throw NullPointerException if callback or
                    // the settings object is null, before any state changes.
                    runtimeConfigManager.callback.getClass();
                    RuntimeSettings settings = HookBridge.securitySettings;
                    settings.getClass();
                    // The pause ends 120000 ms later on the boot-relative clock, e.g. a current
                    // reading of 5000 gives 125000.
                    settings.pausedUntil = SystemClock.elapsedRealtime() + 120000;
                    settings.refresh(context);
                    return;
                }
                return;
            default:
                RuntimeConfigManager runtimeConfigManager2 = this.owner;
                synchronized (runtimeConfigManager2) {
                    // pending is cleared under the same lock that guards context, and only then
                    // does resume run.
                    runtimeConfigManager2.pending = false;
                }
                runtimeConfigManager2.resume();
                return;
        }
    }
}
