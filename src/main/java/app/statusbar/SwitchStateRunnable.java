/*
 * Runnable with two jobs chosen by mode. Mode 0 uses reflection: when the config lacks
 * VIDEO_TEMPERATURE_LIMIT, it gets a settings object from a static factory and calls the setter if
 * the getter reports true. Failures are logged, not thrown. Other modes enable a settings section
 * from two switches. The generic fields hold Methods and a module in mode 0, and layouts and
 * switches otherwise.
 */
package app.statusbar;

import android.widget.LinearLayout;
import android.widget.Switch;

import com.xtjm.fusionstatusbar.FusionModule;

import app.settings.ui.SettingsControls;

import java.lang.reflect.Method;

public final class SwitchStateRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object getterMethod;
    public final Object setterMethod;
    public final Object module;

    public SwitchStateRunnable(
            Object target,
            Object getterMethod,
            Object setterMethod,
            Object module,
            int mode
    ) {
        this.mode = mode;
        this.target = target;
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.module = module;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final Method factoryMethod = (Method) this.target;
                final Method getterMethod = (Method) this.getterMethod;
                final Method setterMethod = (Method) this.setterMethod;
                final FusionModule module = (FusionModule) this.module;

                // Restoring happens only when the video temperature limit item is absent from the
                // security center items.
                if (!ConfigRegistry.getConfig().securityCenterItems.contains(FeatureToggle.VIDEO_TEMPERATURE_LIMIT)) {
                    try {
                        // Invoked with a null receiver, so the factory must be static.
                        final Object settings = factoryMethod.invoke(null);
                        // Boolean.TRUE.equals treats null or any non-Boolean result as false, so
                        // the setter is skipped.
                        if (Boolean.TRUE.equals(getterMethod.invoke(settings))) {
                            setterMethod.invoke(settings);
                        }
                    } catch (final ReflectiveOperationException | RuntimeException error) {
                        module.log(5, "FusionStatusBar", "video temperature protection restore failed", error);
                    }
                }
                break;
            default:
                final LinearLayout selected = (LinearLayout) this.target;
                final Switch globalSwitch = (Switch) this.getterMethod;
                final Switch negateSwitch = (Switch) this.setterMethod;
                final LinearLayout dependent = (LinearLayout) this.module;

                // The selected section follows the global switch. The negate switch can be used
                // only while the global one is on. The dependent section needs both checked, so
                // global on with negate off leaves it disabled.
                SettingsControls.setEnabledRecursive(selected, globalSwitch.isChecked());
                negateSwitch.setEnabled(globalSwitch.isChecked());
                SettingsControls.setEnabledRecursive(dependent, globalSwitch.isChecked() && negateSwitch.isChecked());
                break;
        }
    }
}
