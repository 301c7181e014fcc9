/*
 * Seek-bar listener that shows the value as a percentage offset by 50 and, for user drags, writes
 * it into the activity's config by the gate's index.
 */
package app.statusbar;

import android.widget.SeekBar;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

public final class ProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivityGate target;
    public final MainActivity activity;
    public final TextView label;

    public ProgressListener(MainActivity activity, TextView label, ActivityGate target) {
        this.activity = activity;
        this.label = label;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress 0 shows 50% and progress 100 shows 150%; the label updates even for
        // programmatic changes.
        int percent = progress + 50;
        label.setText(percent + "%");
        if (!fromUser || activity.bindingInProgress) return;

        NotificationWrapper notification;
        ActivityGate activityGate = target;
        // Index 5 sets the secondary percent; every other index sets the primary one.
        switch(activityGate.index) {
        case 5:
            notification = activityGate.activity.config.withSecondaryPercent(percent);
            break;
        default:
            notification = activityGate.activity.config.withPrimaryPercent(percent);
            break;
        }

        activity.applyConfig(notification);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
