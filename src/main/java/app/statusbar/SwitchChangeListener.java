/*
 * Maps each settings switch, chosen by kind, to one field of the activity's config and passes the
 * rebuilt config to updateConfig. Kinds 0 to 3 set top-level section or vibration flags, 4 to 6
 * set fields of the nested options, and any other kind sets debug logging. Every case ignores
 * changes made while the activity is binding its views.
 */
package app.statusbar;

import android.widget.CompoundButton;

import com.xtjm.fusionstatusbar.MainActivity;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MainActivity activity;

    public SwitchChangeListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                // The binding check keeps switches that are set from code during view binding from
                // writing back into the config.
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    // The config is read fresh on each change, so earlier switch changes are kept.
                    activity.updateConfig(nw.withStatusBarEnabled(checked));
                    return;
                }
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    activity.updateConfig(nw.withControlCenterEnabled(checked));
                    return;
                }
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    activity.updateConfig(nw.withNotificationClockEnabled(checked));
                    return;
                }
                return;
            }
            case 3: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    activity.updateConfig(nw.withVibrationEnabled(checked));
                    return;
                }
                return;
            }
            case 4: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    // For nested fields, the options object is rebuilt first and then placed into
                    // a rebuilt config.
                    activity.updateConfig(nw.withOptions(nw.options.withCompactLayout(checked)));
                    return;
                }
                return;
            }
            case 5: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    activity.updateConfig(nw.withOptions(nw.options.withLabelsShown(checked)));
                    return;
                }
                return;
            }
            case 6: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    NotificationWrapper nw = activity.config;
                    activity.updateConfig(nw.withOptions(nw.options.withIconsShown(checked)));
                    return;
                }
                return;
            }
            // Every kind outside 0 to 6 ends up here.
            default: {
                MainActivity activity = this.activity;
                if (!activity.bindingViews) {
                    activity.updateConfig(activity.config.withDebugLogging(checked));
                    return;
                }
                return;
            }
        }
    }
}
