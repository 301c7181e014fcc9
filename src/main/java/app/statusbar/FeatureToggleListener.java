/*
 * onToggled reloads MiscConfig and rebuilds it with this feature added to or removed from
 * securityCenterItems, copying the other three fields, then saves it. When save returns false it
 * sets the feature's switch back under suppressSettingSave and shows a long toast.
 */
package app.statusbar;

import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.EnumSet;

/**
 * The switch of one security-center feature on the misc page: adds the feature to or removes it
 * from MiscConfig.securityCenterItems and saves. A failed save puts the switch back.
 */
public final class FeatureToggleListener implements ToggleListener2 {
    public final int kind;
    public final MainActivity activity;
    public final FeatureToggle feature;

    public FeatureToggleListener(int kind, MainActivity activity, FeatureToggle feature) {
        this.kind = kind;
        this.activity = activity;
        this.feature = feature;
    }

    @Override
    public final void onToggled(boolean enabled) {
        MainActivity owner = this.activity;
        // Set only while the switch is reset below, so a callback raised by that setChecked
        // returns here instead of saving again.
        if (owner.suppressSettingSave) {
            return;
        }
        MiscConfig current = MiscConfig.load(owner);
        // Cloned so the loaded set stays unchanged; adding a present feature or removing an absent
        // one still saves.
        EnumSet items = current.securityCenterItems.clone();
        if (enabled) {
            items.add(this.feature);
        } else {
            items.remove(this.feature);
        }
        if (MiscConfig.save(owner, new MiscConfig(current.removeChainStartDialog, current.screenshotClipboardEnabled, items, current.screenOnTimePrecisionMinutes))) {
            return;
        }
        // A feature with no switch in featureSwitches gets only the toast.
        SwitchControl control = owner.featureSwitches.get(this.feature);
        if (control != null) {
            owner.suppressSettingSave = true;
            control.setChecked(!enabled);
            owner.suppressSettingSave = false;
        }
        Toast.makeText(owner, R.string.editor_save_failed, Toast.LENGTH_LONG).show();
    }
}
