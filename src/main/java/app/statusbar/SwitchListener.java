package app.statusbar;

import android.widget.CompoundButton;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.UnaryOperator;

/**
 * A switch of the legacy form (y_2 kind 17); kind picks its field: 0 show weather, 1 double row,
 * 2 span rows, 3 wifi icon, 4 dual speed, 5 current in mA, 6 current positive, 7 custom clock.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MainActivity activity;

    public SwitchListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Changes raised while the activity binds its views are not written back.
        if (activity.bindingViews) {
            return;
        }
        UnaryOperator operator;
        switch (kind) {
            case 0:
                operator = new FieldCopyOperator(7, checked);
                break;
            case 1:
                operator = new FlagUpdater(0, checked);
                break;
            case 2:
                operator = new FlagUpdater(1, checked);
                break;
            case 3:
                operator = new FieldCopyOperator(8, checked);
                break;
            // 4 to 6 are the telemetry's display modes.
            case 4:
                operator = new SectionUpdate(1, new FieldCopyOperator(1, checked));
                break;
            case 5:
                operator = new SectionUpdate(1, new FieldCopyOperator(3, checked));
                break;
            case 6:
                operator = new SectionUpdate(1, new FieldCopyOperator(5, checked));
                break;
            default:
                operator = new FlagUpdater(2, checked);
                break;
        }
        activity.applyConfig((NotificationWrapper) operator.apply(activity.config));
    }
}
