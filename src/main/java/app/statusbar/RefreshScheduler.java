package app.statusbar;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Periodic refresh of the runtime config controller in SystemUI: one alarm on the elapsed-realtime
 * clock, which keeps counting in deep sleep, at nextRunAt. When it fires the controller refreshes
 * and the next run is set two minutes on (StatusBarTask kind 1).
 */
public final class RefreshScheduler implements AlarmManager.OnAlarmListener {
    public final StatusBarController controller;
    public long nextRunAt;

    public RefreshScheduler(StatusBarController controller) {
        this.controller = controller;
    }

    public final void schedule(Context context) {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        if (alarms == null) return;
        // A new schedule replaces the pending alarm rather than adding one.
        alarms.cancel(this);
        alarms.set(AlarmManager.ELAPSED_REALTIME, nextRunAt, "fusion-config-refresh", this, controller.handler);
    }

    @Override
    public final void onAlarm() {
        controller.refresh();
        new StatusBarTask(controller, 1).run();
    }
}
