/*
 * Radio-group listener that updates one row of the activity's layout config. Row 0 is the clock, 1
 * the notification and any other the system row. Mode 0 sets the horizontal placement and keeps
 * the vertical one; other modes do the reverse. Changes made while the activity is updating its
 * controls are ignored.
 */
package app.statusbar;

import android.widget.RadioGroup;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

public final class ModeSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final MainActivity activity;
    public final int row;

    public ModeSelectionListener(MainActivity activity, int row, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkID) {
        MainActivity activity;
        int rowIndex;
        switch (mode) {
            case 0:
                activity = this.activity;
                // Skips the update while the activity is setting controls itself, so programmatic
                // checks do not feed back into the config.
                if (!activity.updatingControls) {
                    NotificationWrapper config = activity.layoutConfig;
                    rowIndex = this.row;
                    // The row's "left" button gives 0 and any other checked id gives 1. For
                    // example, checking notification_left on row 1 yields withPlacement(1, 0,
                    // notificationVertical).
                    activity.applyLayoutConfig(config.withPlacement(rowIndex,
                            (checkID == (rowIndex == 0 ? R.id.clock_left : rowIndex == 1 ? R.id.notification_left : R.id.system_left) ? 0 : 1),
                            (rowIndex == 0 ? config.clockVertical : rowIndex == 1 ? config.notificationVertical : config.systemVertical)));
                    return;
                }
                return;
            default:
                activity = this.activity;
                if (!activity.updatingControls) {
                    NotificationWrapper config = activity.layoutConfig;
                    rowIndex = this.row;
                    // The row's "top" button gives 0 and any other id gives 1. For example, a
                    // non-top id on row 2 yields withPlacement(2, systemHorizontal, 1).
                    activity.applyLayoutConfig(config.withPlacement(rowIndex,
                            (rowIndex == 0 ? config.clockHorizontal : rowIndex == 1 ? config.notificationHorizontal : config.systemHorizontal),
                            (checkID == (rowIndex == 0 ? R.id.clock_row_top : rowIndex == 1 ? R.id.notification_row_top : R.id.system_row_top) ? 0 : 1)));
                    return;
                }
                return;
        }
    }

}
