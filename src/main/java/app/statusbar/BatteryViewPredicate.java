/*
 * Positions a status bar battery view. A view whose runtime class is the MIUI battery container
 * uses settings.bottomStyle and any other view uses topStyle, each with padding from paddingFor.
 * The predicate returns whatever applyPosition reports.
 */
package app.statusbar;

import android.view.View;

import java.util.function.Predicate;

public final class BatteryViewPredicate implements Predicate {
    public final BatteryPositioner positioner;
    public final PaddingConfig settings;

    public BatteryViewPredicate(BatteryPositioner positioner, PaddingConfig settings) {
        this.positioner = positioner;
        this.settings = settings;
    }

    @Override
    public final boolean test(Object obj) {
        View view = (View) obj;
        boolean isMiui = "com.android.systemui.statusbar.views.MiuiStatusBatteryContainer".equals(view.getClass().getName());
        int style = isMiui ? settings.bottomStyle : settings.topStyle;
        int padding = settings.paddingFor(isMiui);
        return positioner.applyPosition(view, style, padding);
    }
}
