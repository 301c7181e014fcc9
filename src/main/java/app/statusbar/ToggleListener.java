/*
 * A checked-change listener that, unless the activity is updating its UI, replaces the activity's
 * snapshot with one where the slot at position is enabled or disabled to match the new checked
 * state.
 */
package app.statusbar;

import android.widget.CompoundButton;

import com.xtjm.fusionstatusbar.MainActivity;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final MainActivity activity;

    public ToggleListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MainActivity activity = this.activity;
        // Checked changes fired while updatingUi is set are ignored.
        if (!activity.updatingUi) {
            NotificationWrapper configSnapshot = activity.snapshot;
            activity.applySnapshot(configSnapshot.withState(configSnapshot.state.withSlotEnabled(this.position, z)));
        }
    }
}
