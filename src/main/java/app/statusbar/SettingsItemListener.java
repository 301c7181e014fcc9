/*
 * Builds settings pages and applies changed values, choosing the behaviour from the kind fixed at
 * construction. Kinds 0, 2, 3, 8, 12, 14 and 17 take a LinearLayout and fill it with labels,
 * switches, sliders, dropdowns, text fields or icon toggles. The other kinds take a String or
 * Boolean and pass a ClockFormatOperator or FieldCopyOperator to one of the helper's update
 * methods. Every page builder except kind 17 reads its starting values from the config reached
 * through the helper's state. Each builder creates further SettingsItemListener, ActionDispatcher
 * and related consumers bound to the same helper, so a control changed later calls back into this
 * class or its siblings.
 */
package app.statusbar;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import app.settings.ui.SettingsControls;
import app.hook.CheckedChangeListener;

import java.util.function.Consumer;

/**
 * Consumer whose behaviour is chosen by {@code kind}: some kinds fill a settings page layout,
 * the others apply a changed value to the configuration.
 */
public final class SettingsItemListener implements Consumer {
    /**
     * Selects the branch of accept. A value with no case of its own, such as 16, falls to the
     * default branch, which writes a Boolean through FieldCopyOperator(3).
     */
    public final int kind;
    /**
     * Shared by every branch. Its owner is cast to MainActivity for string lookup, its state to
     * ActivityGate for the live config, and its update methods receive the operators built here.
     */
    public final SettingsControls helper;

    public SettingsItemListener(int kind, SettingsControls helper) {
        this.kind = kind;
        this.helper = helper;
    }

    /**
     * Every branch casts value first, so the caller must match the kind: a LinearLayout for 0, 2,
     * 3, 8, 12, 14 and 17, a String for 4 and 9, and a Boolean for all the others, or the cast
     * throws ClassCastException. Every case ends in return, so none falls through.
     */
    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            // Layout page. Besides the plain controls, it wires the double-row and span-rows
            // switches to one SwitchStateRunnable, which also receives the position dropdowns and
            // the span offset sliders.
            case 0: {
                LinearLayout layout = (LinearLayout) value;
                SettingsControls controls = helper;
                // Config values here only seed the starting state of each control; later changes
                // travel back through the dispatchers passed to each control.
                NotificationWrapper config = ((ActivityGate) controls.state).activity.config;
                Object[] args = new Object[0];
                MainActivity activity = (MainActivity) controls.owner;
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_basic_layout, args));
                // addSwitch receives the SwitchConsumer(3). A CheckedChangeListener is set on this
                // same button further down, once runner exists.
                CompoundButton button = ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_double_row), ControlUtils.formatString(activity, R.string.ui_control_settings_double_row_summary), config.doubleRow, new SwitchConsumer(3));
                // Height slider spans 32 to 96 dp, starting at config.statusBarHeight;
                // ActionDispatcher kind 1 receives its changes.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_status_height), ControlUtils.formatString(activity, R.string.ui_control_settings_status_height_summary), 32, 96, config.statusBarHeight, " dp", new ActionDispatcher(1, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_element_position));
                // The four dropdowns share one vertical container, so the whole group can be
                // handed to SwitchStateRunnable as a single view.
                LinearLayout dropdowns = new LinearLayout(activity);
                dropdowns.setOrientation(1);
                layout.addView(dropdowns, SettingsControls.createMatchWidthParams());
                // Each dropdown value encodes row * 2 + side
                String title = ControlUtils.formatString(activity, R.string.ui_control_settings_time);
                String[] options = controls.getLabels();
                // Example: timeRow 1 and timeSide 0 select index 1 * 2 + 0 = 2. The other three
                // elements use the same encoding, each with its own ActionDispatcher kind, 2
                // through 5.
                int offset = config.timeRow * 2;
                controls.addDropdown(dropdowns, title, options, config.timeSide + offset, new ActionDispatcher(2, controls));
                String title1 = ControlUtils.formatString(activity, R.string.ui_control_settings_notification_icons);
                String[] options1 = controls.getLabels();
                int offset2 = config.notificationIconsRow * 2;
                controls.addDropdown(dropdowns, title1, options1, config.notificationIconsSide + offset2, new ActionDispatcher(3, controls));
                String title2 = ControlUtils.formatString(activity, R.string.ui_control_settings_system_icons);
                String[] options2 = controls.getLabels();
                int offset3 = config.systemIconsRow * 2;
                controls.addDropdown(dropdowns, title2, options2, config.systemIconsSide + offset3, new ActionDispatcher(4, controls));
                String title3 = ControlUtils.formatString(activity, R.string.ui_control_settings_fusion_title);
                String[] options3 = controls.getLabels();
                int offset4 = config.fusionTitleRow * 2;
                controls.addDropdown(dropdowns, title3, options3, config.fusionTitleSide + offset4, new ActionDispatcher(5, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_element_size));
                // Both icon-size sliders span 50 to 150 percent and are handled by
                // ActionDispatcher kinds 6 and 7.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_system_icon_size), ControlUtils.formatString(activity, R.string.ui_control_settings_system_icon_size_summary), 50, 150, config.systemIconSize, "%", new ActionDispatcher(6, controls));
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_notification_icon_size), ControlUtils.formatString(activity, R.string.ui_control_settings_notification_icon_size_summary), 50, 150, config.notificationIconSize, "%", new ActionDispatcher(7, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_spanning_fusion));
                CompoundButton spanButton = ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_span_rows), ControlUtils.formatString(activity, R.string.ui_control_settings_span_rows_summary), config.spanRows, new SwitchConsumer(3));
                // The span offset sliders get their own container, which is passed to the runner,
                // so they can be switched as one block together with the span-rows switch.
                LinearLayout spanLayout = new LinearLayout(activity);
                spanLayout.setOrientation(1);
                layout.addView(spanLayout, SettingsControls.createMatchWidthParams());
                // Horizontal offset goes to ActionDispatcher kind 8 and vertical offset to kind 0,
                // each over -24 to 24 dp.
                ControlUtils.addSlider(spanLayout, ControlUtils.formatString(activity, R.string.ui_control_settings_horizontal_position), ControlUtils.formatString(activity, R.string.ui_control_settings_horizontal_position_summary), -24, 24, config.spanHorizontalOffset, " dp", new ActionDispatcher(8, controls));
                ControlUtils.addSlider(spanLayout, ControlUtils.formatString(activity, R.string.ui_control_settings_vertical_position), ControlUtils.formatString(activity, R.string.ui_control_settings_span_vertical_summary), -24, 24, config.spanVerticalOffset, " dp", new ActionDispatcher(0, controls));
                SwitchStateRunnable runner = new SwitchStateRunnable(dropdowns, button, spanButton, spanLayout, 1);
                // Both switches share the one runner; the last argument, 0 or 1, tells
                // CheckedChangeListener which switch it is attached to.
                button.setOnCheckedChangeListener(new CheckedChangeListener(controls, runner, 0));
                spanButton.setOnCheckedChangeListener(new CheckedChangeListener(controls, runner, 1));
                // Running once after wiring brings the dependent views in line with the starting
                // switch states before the user touches anything.
                runner.run();
                return;
            }
            case 1: {
                // Reached from the current-positive switch built by kind 8; it writes
                // FieldCopyOperator field 5 through updatePrimary.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(5, flag);
                helper.updatePrimary(fieldCopy);
                return;
            }
            case 2: {
                // Display page for the indicator group: two visibility switches, two scale
                // sliders, three position dropdowns, two vertical offsets and three size sliders.
                LinearLayout layout = (LinearLayout) value;
                String[] labels = new String[3];
                String[] valueLabels = new String[3];
                SettingsControls controls = helper;
                MainActivity mainActivity = ((ActivityGate) controls.state).activity;
                NotificationWrapper config = mainActivity.config;
                Object[] args = new Object[0];
                MainActivity activity = (MainActivity) controls.owner;
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_display, args));
                // This switch reports to kind 6, which writes FieldCopyOperator field 8 through
                // updateSettings.
                ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_wifi_icon), ControlUtils.formatString(activity, R.string.ui_control_settings_wifi_icon_summary), mainActivity.config.showWifiIcon, new SettingsItemListener(6, controls));
                String label = ControlUtils.formatString(activity, R.string.ui_control_settings_charging_icon);
                String summary = ControlUtils.formatString(activity, R.string.ui_control_settings_charging_icon_summary);
                // arc is config.indicators; every control from the charging switch down is seeded
                // from it.
                DisplaySettings arc = config.indicators;
                // The charging switch reports to kind 7, which writes FieldCopyOperator field 4
                // via updateSettings.
                ControlUtils.addSwitch(layout, label, summary, arc.enabled, new SettingsItemListener(7, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_dimensions));
                // The scale sliders span 50 to 150 percent and report to ActionDispatcher kinds 10
                // and 11.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_icon_scale), ControlUtils.formatString(activity, R.string.ui_control_settings_icon_scale_summary), 50, 150, mainActivity.config.iconScale, "%", new ActionDispatcher(10, controls));
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_stroke_scale), ControlUtils.formatString(activity, R.string.ui_control_settings_stroke_scale_summary), 50, 150, mainActivity.config.strokeScale, "%", new ActionDispatcher(11, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_content_position));
                // valueLabels is shared by all three dropdowns, so a stored mode of 0, 1 or 2
                // opens on top, middle or bottom. labels gives each dropdown its own title.
                valueLabels[0] = ControlUtils.formatString(activity, R.string.ui_control_settings_top);
                valueLabels[1] = ControlUtils.formatString(activity, R.string.ui_control_settings_middle);
                valueLabels[2] = ControlUtils.formatString(activity, R.string.ui_control_settings_bottom);
                labels[0] = ControlUtils.formatString(activity, R.string.ui_control_settings_battery_position);
                labels[1] = ControlUtils.formatString(activity, R.string.ui_control_settings_network_position);
                labels[2] = ControlUtils.formatString(activity, R.string.ui_control_settings_signal_position);
                // groups is handed to every TripleColorApplier while it is still being filled.
                // Entry i is stored only after addDropdown returns, so a consumer sees all three
                // entries only when it runs after the loop.
                DropdownView[] groups = new DropdownView[3];
                for (int i = 0; i < 3; i++) {
                    // Example: for i = 1 the dropdown takes the network title, starts at
                    // arc.rightMode, and its TripleColorApplier carries index 1.
                    groups[i] = controls.addDropdown(layout, labels[i], valueLabels, i == 0 ? arc.leftMode : i == 1 ? arc.rightMode : arc.thirdMode, new TripleColorApplier(controls, i, groups));
                }
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_vertical_fine_tuning));
                // Both vertical sliders span -20 to 20 percent and are applied by ActionDispatcher
                // kinds 12 and 13.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_wifi_vertical), ControlUtils.formatString(activity, R.string.ui_control_settings_wifi_vertical_summary), -20, 20, arc.offsetX, "%", new ActionDispatcher(12, controls));
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_mobile_vertical), ControlUtils.formatString(activity, R.string.ui_control_settings_mobile_vertical_summary), -20, 20, arc.offsetY, "%", new ActionDispatcher(13, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_content_size));
                // The three size sliders span 50 to 150 percent and map to ActionDispatcher kinds
                // 14, 15 and 16, in battery, network, signal order.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_battery_size), ControlUtils.formatString(activity, R.string.ui_control_settings_battery_size_summary), 50, 150, arc.opacity1, "%", new ActionDispatcher(14, controls));
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_network_size), ControlUtils.formatString(activity, R.string.ui_control_settings_network_size_summary), 50, 150, arc.opacity2, "%", new ActionDispatcher(15, controls));
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_signal_size), ControlUtils.formatString(activity, R.string.ui_control_settings_signal_size_summary), 50, 150, arc.opacity3, "%", new ActionDispatcher(16, controls));
                return;
            }
            case 3: {
                LinearLayout layout = (LinearLayout) value;
                Object[] args = new Object[0];
                SettingsControls controls = helper;
                MainActivity activity = (MainActivity) controls.owner;
                // The single list-offset slider spans 0 to 128 dp, seeded from
                // notificationClock.listOffset and handled by ActionDispatcher kind 20.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_list_offset, args), ControlUtils.formatString(activity, R.string.ui_control_settings_list_offset_summary), 0, 128, ((ActivityGate) controls.state).activity.config.notificationClock.listOffset, " dp", new ActionDispatcher(20, controls));
                return;
            }
            case 4: {
                // Text from the status clock format field built by kind 12. It goes to
                // updateSettings as ClockFormatOperator mode 1, whereas the notification clock
                // field (kind 9) uses mode 0 and updateSecondary.
                String name = (String) value;
                ClockFormatOperator hook = new ClockFormatOperator(name, 1);
                helper.updateSettings(hook);
                return;
            }
            case 5: {
                // Show-weather switch from kind 12; writes FieldCopyOperator field 7 via
                // updateSettings.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(7, flag);
                helper.updateSettings(fieldCopy);
                return;
            }
            case 6: {
                // Wifi icon switch from kind 2; writes field 8 via updateSettings.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(8, flag);
                helper.updateSettings(fieldCopy);
                return;
            }
            case 7: {
                // Charging icon switch from kind 2; writes field 4 via updateSettings.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(4, flag);
                helper.updateSettings(fieldCopy);
                return;
            }
            case 8: {
                // Telemetry page with three items: index 0 is temperatures, 1 is power and
                // current, 2 is network speed. Each item has an enable switch followed by a row of
                // detail controls, and three display-mode switches come last.
                LinearLayout layout = (LinearLayout) value;
                String[] labels = new String[3];
                SettingsControls controls = helper;
                MainActivity mainActivity = ((ActivityGate) controls.state).activity;
                // titles, labels and the loop index share one order, so titles[i] and labels[i]
                // always describe item i.
                int[] titles = { R.string.telemetry_temperatures, R.string.telemetry_power_current, R.string.telemetry_net_speed };
                Object[] args = new Object[0];
                Context context = (MainActivity) controls.owner;
                labels[0] = ControlUtils.formatString(context, R.string.ui_control_settings_temperature_summary, args);
                labels[1] = ControlUtils.formatString(context, R.string.ui_control_settings_power_summary);
                labels[2] = ControlUtils.formatString(context, R.string.ui_control_settings_speed_summary);
                // switches is handed to each SwitchGroupListener while still empty and is filled
                // only after the loop. Its slots follow the mode switches, not the items: slot 0
                // is dual speed, slots 1 and 2 are the two current switches.
                Switch[] switches = new Switch[3];
                for (int i = 0; i < 3; i++) {
                    PuzzleState puzzle = mainActivity.config.telemetry;
                    controls.addLabel(layout, context.getString(titles[i]));
                    // Every enable switch carries the same title text; the content description set
                    // next, the item title, is what tells them apart for accessibility.
                    SwitchControl switchControl = ControlUtils.addSwitch(layout, ControlUtils.formatString(context, R.string.ui_control_settings_enable_telemetry), labels[i], puzzle.isEnabled(i), new SwitchConsumer(3));
                    switchControl.setContentDescription(context.getString(titles[i]));
                    // row gathers item i's detail controls so setEnabledRecursive can enable or
                    // disable them together.
                    LinearLayout row = new LinearLayout(context);
                    row.setOrientation(1);
                    layout.addView(row, SettingsControls.createMatchWidthParams());
                    // The second ModeSelectConsumer argument picks the setting: 0 position, 1 font
                    // size, 2 alignment, 3 fixed width, 4 left margin, 5 right margin, 6 vertical
                    // offset, 7 line spacing. The bold switch uses StateConsumer instead.
                    controls.addDropdown(row, ControlUtils.formatString(context, R.string.ui_control_settings_telemetry_position), controls.getLabels(), puzzle.getPosition(i), new ModeSelectConsumer(i, 0, controls));
                    // The font size slider spans 5 to 14 sp.
                    ControlUtils.addSlider(row, ControlUtils.formatString(context, R.string.ui_control_settings_font_size), ControlUtils.formatString(context, R.string.ui_control_settings_telemetry_size_summary), 5, 14, i >= 0 && i < 3 ? puzzle.fontSizes[i] : puzzle.fontSize, " sp", new ModeSelectConsumer(i, 1, controls));
                    // Alignment index 0 is side, then left, center and right as 1 to 3.
                    controls.addDropdown(row, ControlUtils.formatString(context, R.string.ui_control_settings_horizontal_alignment), new String[]{
                            ControlUtils.formatString(context, R.string.ui_control_settings_align_side),
                            ControlUtils.formatString(context, R.string.ui_control_settings_align_left),
                            ControlUtils.formatString(context, R.string.ui_control_settings_align_center),
                            ControlUtils.formatString(context, R.string.ui_control_settings_align_right)
                    }, i >= 0 && i < 3 ? puzzle.alignments[i] : 0, new ModeSelectConsumer(i, 2, controls));
                    ControlUtils.addSlider(row, ControlUtils.formatString(context, R.string.ui_control_settings_fixed_width), ControlUtils.formatString(context, R.string.ui_control_settings_fixed_width_summary), 0, 240, puzzle.getFixedWidth(i), " dp", new ModeSelectConsumer(i, 3, controls));
                    ControlUtils.addSlider(row, ControlUtils.formatString(context, R.string.ui_control_settings_margin_left), ControlUtils.formatString(context, R.string.ui_control_settings_margin_left_summary), 0, 32, puzzle.getMarginLeft(i), " dp", new ModeSelectConsumer(i, 4, controls));
                    ControlUtils.addSlider(row, ControlUtils.formatString(context, R.string.ui_control_settings_margin_right), ControlUtils.formatString(context, R.string.ui_control_settings_margin_right_summary), 0, 32, puzzle.getMarginRight(i), " dp", new ModeSelectConsumer(i, 5, controls));
                    ControlUtils.addSlider(row, ControlUtils.formatString(context, R.string.ui_control_settings_vertical_offset), ControlUtils.formatString(context, R.string.ui_control_settings_vertical_offset_summary), -24, 24, i >= 0 && i < 3 ? puzzle.verticalOffsets[i] : 0, " dp", new ModeSelectConsumer(i, 6, controls));
                    ControlUtils.addSwitch(row, ControlUtils.formatString(context, R.string.ui_control_settings_bold), ControlUtils.formatString(context, R.string.ui_control_settings_bold_summary), puzzle.isBold(i), new StateConsumer(i, controls));
                    ControlUtils.addSlider(row, ControlUtils.formatString(context, R.string.ui_control_settings_line_spacing), ControlUtils.formatString(context, R.string.ui_control_settings_line_spacing_summary), -4, 12, i >= 0 && i < 3 ? puzzle.lineSpacings[i] : 0, " dp", new ModeSelectConsumer(i, 7, controls));
                    // The row starts enabled only if item i is enabled. Later toggles go through
                    // the SwitchGroupListener set next, which is installed only after every
                    // control in the row exists.
                    SettingsControls.setEnabledRecursive(row, puzzle.isEnabled(i));
                    switchControl.setOnCheckedChangeListener(new SwitchGroupListener(controls, row, i, switches));
                }
                controls.addLabel(layout, ControlUtils.formatString(context, R.string.ui_control_settings_display_mode));
                PuzzleState puzzle = mainActivity.config.telemetry;
                // The mode switches report to kinds 15, 16 and 1, which write fields 1, 3 (kind 16
                // reaches this through the default branch) and 5, all via updatePrimary.
                switches[0] = ControlUtils.addSwitch(layout, ControlUtils.formatString(context, R.string.ui_control_settings_dual_speed), ControlUtils.formatString(context, R.string.ui_control_settings_dual_speed_summary), puzzle.dualSpeed, new SettingsItemListener(15, controls));
                switches[1] = ControlUtils.addSwitch(layout, ControlUtils.formatString(context, R.string.ui_control_settings_current_ma), ControlUtils.formatString(context, R.string.ui_control_settings_current_ma_summary), puzzle.currentMilliamps, new SettingsItemListener(16, controls));
                switches[2] = ControlUtils.addSwitch(layout, ControlUtils.formatString(context, R.string.ui_control_settings_current_positive), ControlUtils.formatString(context, R.string.ui_control_settings_current_positive_summary), puzzle.currentPositive, new SettingsItemListener(1, controls));
                // Speed mode depends on the speed item, current modes on the power item
                switches[0].setEnabled(puzzle.isEnabled(2));
                switches[1].setEnabled(puzzle.isEnabled(1));
                switches[2].setEnabled(puzzle.isEnabled(1));
                return;
            }
            case 9: {
                // Notification clock format text from kind 14; ClockFormatOperator mode 0 via
                // updateSecondary.
                String name = (String) value;
                ClockFormatOperator hook = new ClockFormatOperator(name, 0);
                helper.updateSecondary(hook);
                return;
            }
            case 10: {
                // Center-time switch from kind 14; writes FieldCopyOperator field 2 via
                // updateSecondary.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(2, flag);
                helper.updateSecondary(fieldCopy);
                return;
            }
            case 11: {
                // Auto-center-date switch from kind 14; writes field 0 via updateSecondary.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(0, flag);
                helper.updateSecondary(fieldCopy);
                return;
            }
            case 12: {
                // Status clock page: a custom time switch with its format field, a font switch
                // row, and the weather switch.
                LinearLayout layout = (LinearLayout) value;
                Object[] args = new Object[0];
                SettingsControls controls = helper;
                MainActivity activity = (MainActivity) controls.owner;
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_time, args));
                MainActivity mainActivity = ((ActivityGate) controls.state).activity;
                NotificationWrapper config = mainActivity.config;
                // This switch's change handler is set once the text field exists.
                // CheckListener gets mode 0 here and mode 1 on the notification clock page.
                CompoundButton button = ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_custom_time), ControlUtils.formatString(activity, R.string.ui_control_settings_custom_time_summary), mainActivity.config.customTimeEnabled, new SwitchConsumer(3));
                // config2 is the same mainActivity.config read again. The field is created with
                // the stored format and the same customTimeEnabled value that seeds the switch;
                // edits reach kind 4.
                NotificationWrapper config2 = mainActivity.config;
                EditText text = controls.addTextField(layout, config2.customTimeFormat, config2.customTimeEnabled, false, ControlUtils.formatString(activity, R.string.ui_control_settings_time_example), new SettingsItemListener(4, controls));
                // Set only after text exists, because CheckListener is bound to that field.
                button.setOnCheckedChangeListener(new CheckListener(controls, text, 0));
                // The clock size row starts from config.clockSize; ActionDispatcher kind 9
                // receives its changes.
                controls.addSwitchRow(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_custom_font), ControlUtils.formatString(activity, R.string.ui_control_settings_original_font_summary), ControlUtils.formatString(activity, R.string.ui_control_settings_status_clock_size), ControlUtils.formatString(activity, R.string.ui_control_settings_status_clock_size_summary), config.clockSize, 16, 8, 48, new ActionDispatcher(9, controls));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_weather));
                // The weather switch reports to kind 5.
                ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_show_weather), ControlUtils.formatString(activity, R.string.ui_control_settings_show_weather_summary), mainActivity.config.showWeather, new SettingsItemListener(5, controls));
                return;
            }
            case 13: {
                Boolean flag = (Boolean) value;
                // Hide-notification-settings switch from kind 14; writes field 6 via
                // updateSecondary.
                FieldCopyOperator fieldCopy = new FieldCopyOperator(6, flag);
                helper.updateSecondary(fieldCopy);
                return;
            }
            case 14: {
                // Notification clock page; every control is seeded from preset, which is
                // config.notificationClock.
                LinearLayout layout = (LinearLayout) value;
                SettingsControls controls = helper;
                PresetConfig preset = ((ActivityGate) controls.state).activity.config.notificationClock;
                Object[] args = new Object[0];
                MainActivity activity = (MainActivity) controls.owner;
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_date_time, args));
                CompoundButton button = ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_custom_notification_clock), ControlUtils.formatString(activity, R.string.ui_control_settings_custom_notification_clock_summary), preset.enabled, new SwitchConsumer(3));
                // The format field starts from preset.getClockFormat and preset.enabled, and
                // passes true where the status clock page passes false; edits reach kind 9.
                EditText text = controls.addTextField(layout, preset.getClockFormat(), preset.enabled, true, ControlUtils.formatString(activity, R.string.ui_control_settings_notification_clock_example), new SettingsItemListener(9, controls));
                button.setOnCheckedChangeListener(new CheckListener(controls, text, 1));
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_appearance));
                // The appearance switches report to kinds 10, 11 and 13, which write fields 2, 0
                // and 6 via updateSecondary.
                ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_center_time), ControlUtils.formatString(activity, R.string.ui_control_settings_center_time_summary), preset.centerTime, new SettingsItemListener(10, controls));
                ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_auto_center_date), ControlUtils.formatString(activity, R.string.ui_control_settings_auto_center_date_summary), preset.autoCenterDate, new SettingsItemListener(11, controls));
                ControlUtils.addSwitch(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_hide_notification_settings), ControlUtils.formatString(activity, R.string.ui_control_settings_hide_notification_settings_summary), preset.hideNotificationSettings, new SettingsItemListener(13, controls));
                // The clock and date font rows feed ActionDispatcher kinds 17 and 18.
                controls.addSwitchRow(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_custom_font), ControlUtils.formatString(activity, R.string.ui_control_settings_keep_original_font_summary), ControlUtils.formatString(activity, R.string.ui_control_settings_font_size), ControlUtils.formatString(activity, R.string.ui_control_settings_large_notification_clock), preset.clockFontSize, 52, 24, 180, new ActionDispatcher(17, controls));
                controls.addSwitchRow(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_custom_date_font), ControlUtils.formatString(activity, R.string.ui_control_settings_custom_date_font_summary), ControlUtils.formatString(activity, R.string.ui_control_settings_date_font_size), ControlUtils.formatString(activity, R.string.ui_control_settings_date_font_layout_summary), preset.dateFontSize, 16, 10, 72, new ActionDispatcher(18, controls));
                // The vertical position slider spans -24 to 64 dp and is handled by kind 19.
                ControlUtils.addSlider(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_vertical_position), ControlUtils.formatString(activity, R.string.ui_control_settings_vertical_position_summary), -24, 64, preset.verticalOffset, " dp", new ActionDispatcher(19, controls));
                return;
            }
            case 15: {
                // Dual-speed switch from kind 8; writes field 1 via updatePrimary.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(1, flag);
                helper.updatePrimary(fieldCopy);
                return;
            }
            // Status-icon visibility page, from the other version's SettingsSectionBinder kind 1.
            // Each icon owns one power-of-two bit of the hidden-icon mask, from 1 (bit 0) to 262144
            // (bit 18); the connected-device icons continue at 1024.
            case 17: {
                // Reads nothing from config; each toggle gets only a label, a drawable and its
                // mask bit. Example: hiding Bluetooth (2) and alarm (256) gives a mask of 258, and
                // because every value is a distinct power of two, no two toggles share a bit.
                LinearLayout layout = (LinearLayout) value;
                SettingsControls controls = helper;
                MainActivity activity = (MainActivity) controls.owner;
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_system_status));
                controls.addIconToggle(layout, R.string.ui_control_icon_network_speed, R.drawable.status_icon_network_speed, 1);
                controls.addIconToggle(layout, R.string.ui_control_icon_bluetooth, R.drawable.cc_icon_bluetooth, 2);
                controls.addIconToggle(layout, R.string.ui_control_icon_location, R.drawable.status_icon_location, 4);
                controls.addIconToggle(layout, R.string.ui_control_icon_privacy, R.drawable.status_icon_privacy, 8);
                controls.addIconToggle(layout, R.string.ui_control_icon_vpn, R.drawable.status_icon_vpn, 16);
                controls.addIconToggle(layout, R.string.ui_control_icon_hotspot, R.drawable.cc_icon_link, 32);
                controls.addIconToggle(layout, R.string.ui_control_icon_volume, R.drawable.cc_icon_notifications_off, 64);
                controls.addIconToggle(layout, R.string.ui_control_icon_zen, R.drawable.cc_preview_night, 128);
                controls.addIconToggle(layout, R.string.ui_control_icon_alarm, R.drawable.status_icon_alarm, 256);
                controls.addIconToggle(layout, R.string.ui_control_icon_roaming, R.drawable.status_icon_roaming, 512);
                controls.addLabel(layout, ControlUtils.formatString(activity, R.string.ui_control_settings_connected_devices));
                controls.addIconToggle(layout, R.string.ui_control_icon_headset, R.drawable.status_icon_earbuds, 1024);
                controls.addIconToggle(layout, R.string.ui_control_icon_phone, R.drawable.status_icon_phone, 2048);
                controls.addIconToggle(layout, R.string.ui_control_icon_tablet, R.drawable.status_icon_tablet, 4096);
                controls.addIconToggle(layout, R.string.ui_control_icon_pc, R.drawable.status_icon_laptop, 8192);
                controls.addIconToggle(layout, R.string.ui_control_icon_tv, R.drawable.status_icon_tv, 16384);
                controls.addIconToggle(layout, R.string.ui_control_icon_car, R.drawable.status_icon_car, 32768);
                controls.addIconToggle(layout, R.string.ui_control_icon_speaker, R.drawable.status_icon_speaker, 65536);
                controls.addIconToggle(layout, R.string.ui_control_icon_glasses, R.drawable.status_icon_glasses, 131072);
                controls.addIconToggle(layout, R.string.ui_control_icon_camera, R.drawable.status_icon_camera, 262144);
                return;
            }
            default: {
                // Reached by kind 16, the current-in-mA switch of kind 8, and by any kind without
                // its own case; it writes FieldCopyOperator field 3 through updatePrimary.
                Boolean flag = (Boolean) value;
                FieldCopyOperator fieldCopy = new FieldCopyOperator(3, flag);
                helper.updatePrimary(fieldCopy);
                return;
            }
        }
    }
}
