/*
 * Lists five control group arrangements, each pairing a string resource id with a fixed built-in
 * label.
 */
package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

public enum ControlGroupArrangement {
    VERTICAL(R.string.ui_control_group_arrangement_vertical, "纵向列表"),
    HORIZONTAL(R.string.ui_control_group_arrangement_horizontal, "横向排列"),
    GRID(R.string.ui_control_group_arrangement_grid, "均匀网格"),
    MIXED(R.string.ui_control_group_arrangement_mixed, "大小混排"),
    CUSTOM(R.string.ui_control_group_arrangement_custom, "自由排列");

    public final int labelResId;
    public final String label;

    ControlGroupArrangement(int labelResId, String label) {
        this.labelResId = labelResId;
        this.label = label;
    }

    /**
     * Returns the built-in label rather than resolving labelResId, so printed values ignore the
     * device locale.
     */
    @Override
    public final String toString() {
        return label;
    }
}
