/*
 * populate reads the draft settings of the host's ControlHolder and adds seven slider rows, a
 * divider and eight switch rows to root, each showing the value it starts from. Every row gets its
 * own writer, built from host, activity and a number that picks which setting it writes. Sliders
 * use TileStateSetter and switches use BooleanSettingConsumer. The one switch whose setting is
 * stored as an int uses IntSwitch wrapped around a TileStateSetter. text looks up every label and
 * summary with the activity as context.
 */
package app.statusbar;

import android.widget.LinearLayout;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * Fills the control-center appearance page: grid size, blur and corners of the panel as sliders,
 * and the surfaces that share the panel's look as switches. Every row writes through the editor
 * host, which commits the changed settings and refreshes the page.
 */
public final class ControlPageBuilder implements ContainerPopulator {
    public final int kind;
    public final TaskHost host;
    public final MainActivity activity;

    public ControlPageBuilder(int kind, TaskHost host, MainActivity activity) {
        this.kind = kind;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void populate(LinearLayout root) {
        MainActivity activity = this.activity;
        TaskHost host = this.host;
        // host.state must be a ControlHolder whose draft settings are non-null (isReady), or the
        // cast or the read of s.options throws; values are read once, so the rows show the draft
        // as it was when populate ran.
        BlurSettings s = ((ControlHolder) host.state).settings;
        ModuleOptions o = s.options;
        // Slider kinds are TileStateSetter kinds, switch modes BooleanSettingConsumer modes.
        ControlUtils.addSliderRow(root, text(R.string.ui_control_appearance_columns), text(R.string.ui_control_appearance_columns_summary), 3, 6, s.columns, "", new TileStateSetter(host, activity, 1));
        ControlUtils.addSliderRow(root, text(R.string.ui_control_appearance_rows), text(R.string.ui_control_appearance_rows_summary), 1, 8, s.rows, "", new TileStateSetter(host, activity, 2));
        // Tile size is kind 0 though it is the third slider, so a kind can't be read off a row's
        // position; the numbers after the summary are min, max and the current value, and the
        // string is the suffix shown after the value, here 0 to 120 with " dp".
        ControlUtils.addSliderRow(root, text(R.string.ui_control_appearance_tile_size), text(R.string.ui_control_appearance_tile_size_summary), 0, 120, s.tileSize, " dp", new TileStateSetter(host, activity, 0));
        ControlUtils.addSliderRow(root, text(R.string.ui_control_appearance_blur_radius), text(R.string.ui_control_appearance_blur_radius_summary), 0, 100, s.blurRadius, "", new TileStateSetter(host, activity, 3));
        ControlUtils.addSliderRow(root, text(R.string.ui_control_appearance_blur_alpha), text(R.string.ui_control_appearance_blur_alpha_summary), 0, 100, s.blurAlpha, "%", new TileStateSetter(host, activity, 4));
        ControlUtils.addSliderRow(root, text(R.string.ui_control_appearance_blur_tint), text(R.string.ui_control_appearance_blur_tint_summary), 0, 100, s.blurTint, "%", new TileStateSetter(host, activity, 5));
        // Kind 7 skips 6, which the compact volume switch at the end writes through IntSwitch.
        ControlUtils.addSliderRow(root, text(R.string.ui_control_picker_corner_radius), text(R.string.ui_control_appearance_corners_summary), 0, 64, s.cornerRadius, " dp", new TileStateSetter(host, activity, 7));
        activity.addDivider(root);
        // The first two switches read BlurSettings fields and the rest read ModuleOptions o, yet
        // all seven write through BooleanSettingConsumer modes 0 to 6 in row order.
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_follow_system), text(R.string.ui_control_appearance_follow_system_summary), s.followSystem, new BooleanSettingConsumer(host, activity, 0));
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_persistent), text(R.string.ui_control_appearance_persistent_summary), s.persistent, new BooleanSettingConsumer(host, activity, 1));
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_power_menu), text(R.string.ui_control_appearance_power_menu_summary), o.powerMenu, new BooleanSettingConsumer(host, activity, 2));
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_volume_dialog), text(R.string.ui_control_appearance_volume_dialog_summary), o.volumeDialog, new BooleanSettingConsumer(host, activity, 3));
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_notification_surface), text(R.string.ui_control_appearance_notification_surface_summary), o.notificationSurface, new BooleanSettingConsumer(host, activity, 4));
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_heads_up_surface), text(R.string.ui_control_appearance_heads_up_surface_summary), o.headsUpSurface, new BooleanSettingConsumer(host, activity, 5));
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_extended_power_menu), text(R.string.ui_control_appearance_extended_power_menu_summary), o.extendedPowerMenu, new BooleanSettingConsumer(host, activity, 6));
        // TileStateSetter kind 6 turns compact volume on only for value 1.
        ControlUtils.addSwitchRow(root, text(R.string.ui_control_appearance_compact_volume), text(R.string.ui_control_appearance_compact_volume_summary), o.compactVolume, new IntSwitch(new TileStateSetter(host, activity, 6)));
    }

    /**
     * Resolved through ControlUtils.getModuleString with the activity as context.
     */
    public final String text(int resId) {
        return ControlUtils.getModuleString(this.activity, resId);
    }

    /** Hands a switch's state to an int setter as 1 (on) or 0 (off). */
    public static final class IntSwitch implements java.util.function.Consumer {
        /**
         * Receives 1 or 0 on each switch change.
         */
        public final java.util.function.IntConsumer target;

        public IntSwitch(java.util.function.IntConsumer target) {
            this.target = target;
        }

        @Override
        public final void accept(Object checked) {
            // checked must be a non-null Boolean or the cast or unboxing throws; true reaches the
            // setter as 1, so kind 6 turns compact volume on, and false as 0 turns it off.
            this.target.accept(((Boolean) checked).booleanValue() ? 1 : 0);
        }
    }
}
