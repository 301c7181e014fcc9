/*
 * Runs one of three actions on the activity, chosen by kind. Kind 0 polls status on a repeating
 * timer, and kind 1 starts one request for the latest notification. Any other kind scrolls the
 * activity's scroll view back to the top. All three read and write fields that MainActivity owns.
 */
package app.statusbar;

import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

public final class ActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The same class covers all three actions, so kind must be fixed when the task is built.
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                activity.pollStatus();
                // Post-increment compares the old count, so the task is reposted 120 times (old
                // count 0 to 119), about 60 seconds at 500 ms each, before the final message
                // replaces the status text.
                if (activity.pollCount++ < 120) {
                    activity.handler.postDelayed(activity.pollTask, 500L);
                } else if (activity.statusView != null) {
                    activity.statusView.setText(activity.getString(R.string.ui_main_e3f14303ae));
                }
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                // Any of the three flags makes this run do nothing, and requestQueued stays as it
                // was.
                if (activity.requestBlocked || activity.requestSuspended || activity.requestInFlight) return;
                // The queued flag is cleared before the handle and notification checks, so a
                // missing handle or notification also drops the queued request.
                activity.requestQueued = false;
                RequestHandle requestHandle = activity.requestHandle;
                if (requestHandle == null) return;
                NotificationWrapper latest = activity.latestNotification;
                if (latest == null) return;
                // The flag is set before the call, so a second run of kind 1 returns at the guard
                // above until the result consumer handles the reply.
                activity.requestInFlight = true;
                requestHandle.requestLatest(latest, new ActivityResultConsumer(2, activity, latest));
                return;
            }
            default:
                this.activity.scrollView.scrollTo(0, 0);
                return;
        }
    }
}
