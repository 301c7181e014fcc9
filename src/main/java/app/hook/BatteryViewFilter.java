/*
 * Predicate that restyles one battery view, choosing the MIUI or default style value and the
 * gradient start from a shared config by the view's runtime class, and returning whatever the
 * styler reports.
 */
package app.hook;

import android.view.View;

import java.util.function.Predicate;

public final class BatteryViewFilter implements Predicate {
    public final BatteryViewStyler owner;
    public final StyleConfig config;

    public BatteryViewFilter(BatteryViewStyler owner, StyleConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final boolean test(Object o) {
        View view = (View) o;
        // Compares the exact class name, so a subclass of the MIUI container gets the default
        // style.
        boolean isMiui = "com.android.systemui.statusbar.views.MiuiStatusBatteryContainer".equals(view.getClass().getName());
        int styleValue = isMiui ? config.miuiStyle : config.defaultStyle;
        int gradientStart = config.pick(isMiui);
        return owner.applyStyle(view, styleValue, gradientStart);
    }
}
