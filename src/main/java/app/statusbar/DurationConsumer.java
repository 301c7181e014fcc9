/*
 * Receives a new timer duration for MainActivity. A non-positive value is rejected with a short
 * toast (duration 0) and changes nothing. Any other value resets the timer state and restarts the
 * activity's tick task.
 */
package app.statusbar;

public final class DurationConsumer implements java.util.function.LongConsumer {
    public final com.xtjm.fusionstatusbar.MainActivity owner;

    public DurationConsumer(com.xtjm.fusionstatusbar.MainActivity a) {
        this.owner = a;
    }

    @Override
    public final void accept(long l) {
        final com.xtjm.fusionstatusbar.MainActivity activity = this.owner;
        final app.statusbar.ActivityTask task = activity.tickRunnable;
        final android.os.Handler handler = activity.uiHandler;
        if (l <= 0) {
            android.widget.Toast.makeText(activity, activity.getString(io.github.yudigaga.fusionstatusbar.R.string.ui_main_93ea900ab4), 0).show();
            return;
        }
        // Counters are reset so the next tick starts fresh: pollCount goes to 0 and lastTickTime
        // to -1.
        activity.timerDuration = l;
        activity.pollCount = 0;
        activity.lastTickTime = -1;
        if (activity.timerPanel != null) {
            activity.timerPanel.reset();
            activity.timerState.clear();
            activity.timerRunning = false;
            activity.refreshTimerViews();
        }
        if (activity.timerLabel != null) {
            activity.timerLabel.setText(activity.getString(io.github.yudigaga.fusionstatusbar.R.string.ui_main_2fda065bcd));
        }
        // Removing before posting keeps one pending tick, so repeated calls do not stack parallel
        // tick chains on this handler.
        handler.removeCallbacks(task);
        handler.post(task);
    }
}
