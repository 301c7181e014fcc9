/*
 * Runs one of two steps of config syncing on a shared ConfigSync, chosen by kind. Kind 0 loads the
 * config and passes it on with the request id that was current when loading began. Any other kind
 * takes the pending snapshot under the sync lock, discards it when it is stale or out of date, and
 * otherwise applies it, schedules a retry if applying fails, and resets the controller's retry
 * count.
 */
package app.statusbar;

import android.content.Context;

public final class ConfigApplyTask implements Runnable {
    public final int kind;
    public final ConfigSync owner;

    public ConfigApplyTask(ConfigSync saver, int i) {
        this.kind = i;
        this.owner = saver;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Load the current config and hand it over together with the current request id
                ConfigSync s = this.owner;
                long id;
                NotificationWrapper nw;
                synchronized (s) {
                    // The id is read under the lock so that it belongs to the request this load
                    // serves.
                    id = s.requestId;
                    nw = null;
                }
                try {
                    Context ctx = (Context) s.settingsWriter.target;
                    // Any failure while loading is swallowed, and the null nw is passed on
                    // unchanged.
                    nw = NotificationWrapper.load(ctx);
                } catch (Throwable ignored) {
                }
                s.scheduleUpdate(id, nw);
                return;
            }
            default: {
                // update: apply a pending config snapshot, with retry scheduling
                ConfigSync s = this.owner;
                NotificationWrapper nw2;
                boolean stale;
                synchronized (s) {
                    TimedValue2 p = s.pendingUpdate;
                    // The pending snapshot is taken and cleared in the same synchronized block, so
                    // each snapshot is handled at most once.
                    s.pendingUpdate = null;
                    s.scheduled = false;
                    // Drop stale runnables (a newer requestId was already issued)
                    if (p == null || p.timestamp != s.requestId) {
                        return;
                    }
                    nw2 = p.payload;
                    // A missing or older config counts as stale
                    stale = nw2 == null || nw2.updatedAt < s.lastUpdateTime;
                    if (!stale) {
                        s.lastUpdateTime = nw2.updatedAt;
                    }
                }
                if (stale) {
                    ((StatusBarController) s.notifier.state).scheduleRetry();
                    return;
                }
                // Loads older than the accepted snapshot are cancelled before the snapshot is
                // applied.
                s.loader.cancelOlderThan(nw2.updatedAt);
                StatusBarController controller = (StatusBarController) s.notifier.state;
                boolean wasRetrying = true;
                synchronized (controller) {
                    // The count is read and reset under the controller lock. For example, a count
                    // of 2 means the recovery message is logged once and the count drops back to
                    // 0.
                    if (controller.retryCount <= 0) {
                        wasRetrying = false;
                    }
                    controller.retryCount = 0;
                }
                if (wasRetrying) {
                    ControlCenterHooks.log(4, "config recovered after startup", null);
                }
                try {
                    ControlCenterHooks.applyConfig(nw2);
                } catch (Throwable t) {
                    try {
                        ControlCenterHooks.log(6, "config application failed", t);
                        // One failure record is published for each section, and all records share
                        // the snapshot's updatedAt.
                        String[] keys = new String[]{"status_bar", "control_center", "notification_clock"};
                        int i = 0;
                        while (i < keys.length) {
                            String key = keys[i];
                            ControlCenterHooks.failureReporter.publish(nw2.updatedAt, key, "failed", "config_application_failed");
                            i++;
                        }
                    } finally {
                        // The retry is scheduled even if logging or publishing throws.
                        controller.scheduleRetry();
                    }
                }
                return;
            }
        }
    }
}
