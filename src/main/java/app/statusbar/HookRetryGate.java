/*
 * Limits how often a hook task is handed to the ItemChecker. tryRun does nothing unless the hook
 * is installed, allows one pending task at a time, and counts each hand-off against maxRetries.
 */
package app.statusbar;

import app.textactions.BackgroundTask;

import java.util.function.BooleanSupplier;

public final class HookRetryGate {
    public final ItemChecker policy;
    public final int maxRetries;
    public int retries;
    public boolean pending;

    public HookRetryGate(ItemChecker policy, int maxRetries) {
        // A max of 0 is allowed and makes tryRun never schedule.
        if (policy == null || maxRetries < 0) {
            throw new IllegalArgumentException("invalid_hook_retry_policy");
        }
        this.policy = policy;
        this.maxRetries = maxRetries;
    }

    public final void tryRun(BooleanSupplier hookInstalled, Runnable hook) {
        if (!hookInstalled.getAsBoolean()) {
            return;
        }
        // The claim is taken under the lock, so two callers cannot both pass the limit check.
        synchronized (this) {
            if (pending || retries >= maxRetries) {
                return;
            }
            pending = true;
            retries++;
        }
        boolean queued = false;
        try {
            queued = policy.schedule(new BackgroundTask(this, hookInstalled, hook, 1));
        } catch (Throwable ignored) {
        }
        // If scheduling throws or returns false, the claim and the counted retry are undone, so a
        // later call can try again.
        if (!queued) {
            synchronized (this) {
                pending = false;
                retries--;
            }
        }
    }
}
