/*
 * Runs one of two deferred jobs chosen by kind, casting four untyped slots per kind. Kind 0 calls
 * a static factory reflectively, checks a boolean method on the result, and runs an action method
 * when that returns TRUE. It skips all of this when the security config lists
 * VIDEO_TEMPERATURE_LIMIT. Any other kind syncs a parent group, a dependent switch and a dependent
 * group with two switches' checked states.
 */
package app.hook;

import android.widget.LinearLayout;
import android.widget.Switch;

import app.session.SessionHolder;

import com.xtjm.fusionstatusbar.FusionModule;

import java.lang.reflect.Method;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredTaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                Method factory = (Method) this.first;
                Method check = (Method) this.second;
                Method action = (Method) this.third;
                FusionModule module = (FusionModule) this.fourth;
                MiscConfig config = SecurityConfigHolder.getConfig();
                FeatureFlags feature = FeatureFlags.VIDEO_TEMPERATURE_LIMIT;
                if (!config.securityCenterItems.contains(feature)) {
                    try {
                        Object instance = factory.invoke((Object) null, new Object[0]);
                        if (Boolean.TRUE.equals(check.invoke(instance, new Object[0]))) {
                            action.invoke(instance, new Object[0]);
                        }
                    } catch (ReflectiveOperationException | RuntimeException exception) {
                        FusionModule.log(5, module, "video temperature protection restore failed", exception);
                    }
                }
                return;
            default:
                LinearLayout parent = (LinearLayout) this.first;
                Switch parentSwitch = (Switch) this.second;
                Switch dependentSwitch = (Switch) this.third;
                LinearLayout dependentGroup = (LinearLayout) this.fourth;
                SessionHolder.setGroupEnabled(parent, parentSwitch.isChecked());
                dependentSwitch.setEnabled(parentSwitch.isChecked());
                // The dependent switch follows the parent switch; the dependent group is enabled
                // only when both switches are checked.
                SessionHolder.setGroupEnabled(dependentGroup, parentSwitch.isChecked() && dependentSwitch.isChecked());
                return;
        }
    }
}
