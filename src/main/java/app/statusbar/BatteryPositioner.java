package app.statusbar;

import android.view.View;

/**
 * Places one battery view of the status bar by a style and a padding value of the padding config;
 * returns whether the view changed. ControlCenterHooks.BatteryAligner is the placement the module
 * uses.
 */
public interface BatteryPositioner {
    boolean applyPosition(View view, int style, int padding);
}
