package app.defaults;

import android.content.Context;
import android.util.Log;

import app.hook.FeatureStatus;
import app.statusbar.ContextRunnable;
import app.statusbar.ControlUtils;
import app.statusbar.DesktopConfig;
import app.statusbar.IntentLaunchTask;

import java.util.HashMap;
import java.util.Map;

/**
 * One class for several host-side helpers, chosen by kind.
 * 14: the launcher's back-hold (gesture slot 10) callback; createAction builds its action.
 * 15 and 17: status sinks of the notification-surface and system-menu hooks: report / record keep
 * the latest status of each feature ("state:reason") and log a change.
 * 16: the acknowledgement callback of the host config sync.
 */
public final class CyreBexDrawHooker implements ack.AckCallback {
    public final int kind;
    /** The latest status of each feature. */
    public final Map<String, String> statuses = new HashMap<>();

    public CyreBexDrawHooker(int kind) {
        this.kind = kind;
    }

    /** Keeps each feature's status from status; a changed status is logged. */
    public final synchronized void report(Object config, FeatureStatus status) {
        if (status == null) {
            return;
        }
        String value = status.state + ":" + status.reason;
        if (!value.equals(this.statuses.put(status.feature, value))) {
            Log.i("FusionStatusBar", "hook status " + status.feature + "=" + value);
        }
    }

    public final void record(Object config, FeatureStatus status) {
        report(config, status);
    }

    /**
     * The action of gesture slot 10 (back hold) under config: action 9 starts the slot's launcher
     * shortcut, any other action above 1 goes to SystemUI as the desktop-gesture broadcast. No
     * action (1 or less) gives null. Either runs on ContextHelper.mainHandler.
     */
    public static Runnable createAction(Context context, DesktopConfig config) {
        int action = config.getGestureAction(10);
        if (action <= 1) {
            return null;
        }
        String target = config.getGestureTarget(10);
        int toggle = config.getGestureToggle(10);
        return action == 9 ? new ContextRunnable(context, target, 0)
                : new IntentLaunchTask(context, ControlUtils.buildGestureIntent(context, action, target, toggle), 0);
    }
}
