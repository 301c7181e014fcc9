/*
 * Lists the three surface styles for a control group, each with a string resource and a fixed
 * literal label; toString returns the literal, not the resource.
 */
package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

public enum SurfaceStyle {
    DARK(R.string.ui_control_group_surface_dark, "深色"),
    FROSTED(R.string.ui_control_group_surface_frosted, "雾面"),
    CLEAR(R.string.ui_control_group_surface_clear, "透明");

    public final int labelResId;
    public final String label;

    SurfaceStyle(int labelResId, String label) {
        this.labelResId = labelResId;
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }

}
