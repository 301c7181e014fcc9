/*
 * Builds settings page sections and handles their simple value callbacks, with the int kind chosen
 * at construction picking one branch of accept. Kinds 0, 1, 3, 4, 9, 13 and 15 expect a
 * LinearLayout and fill it with headers, switches, sliders, spinners and text rows. Their labels
 * come from LocaleStrings.moduleRes and their starting values are read from the settings held by
 * the editor's activity. The other kinds expect a Boolean or String, wrap it in a FlagUpdater or
 * ConfigOperator and pass it to one of the builder's save methods. Section kinds create further
 * instances of this class as row callbacks, so one class covers both the layout and its saves.
 */
package app.hook;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

/**
 * Implemented as a raw Consumer, so accept receives Object and each branch casts it. Passing the
 * wrong value type for a kind fails with ClassCastException at the cast.
 */
public final class SettingsSectionBinder implements Consumer {
    /**
     * Selects the branch of accept. Any value without its own case falls to the default branch,
     * including 17, which is used for the current mA switch in kind 9.
     */
    public final int kind;
    /**
     * Shared session object that supplies the activity for labels, the editor whose activity holds
     * the settings, the row helpers and the save methods.
     */
    public final ui.SessionHolder builder;

    /**
     * Kind is not checked here; an unmatched value only shows up when accept runs and takes the
     * default branch.
     */
    public SettingsSectionBinder(int kind, ui.SessionHolder builder) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            // Layout section: double-row and status-height controls, four element-position
            // spinners, two icon-size sliders and the spanning-fusion controls, with visibility
            // wiring at the end.
            case 0: {
                LinearLayout parent = (LinearLayout) value;
                // Current values are read once here to seed each row; later changes travel through
                // the row callbacks, not back into this local.
                EditorState settings = ((EditorHost) builder.editor).activity.settings;
                Object[] args = {};
                MainActivity activity = (MainActivity) builder.activity;
                String statusBarLayout = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_basic_layout, args);
                builder.addSectionHeader(parent, statusBarLayout);

                String doubleRow = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_double_row);
                String doubleRowDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_double_row_summary);
                // The returned button is kept so a checked-change listener can be attached after
                // every row it affects exists.
                CompoundButton doubleRowSwitch = SettingRows.addSimpleSwitchRow(parent, doubleRow, doubleRowDesc, settings.doubleRow, new ActionConsumer(3));

                String statusHeight = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_status_height);
                String statusHeightDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_status_height_summary);
                // Range 32 to 96 with a " dp" suffix and callback id 1. IntValueCallback ids 0 to
                // 20 are each used by exactly one row in this class.
                SettingRows.addSliderRow(parent, statusHeight, statusHeightDesc, 32, 96, settings.statusHeight, " dp",
                        new IntValueCallback(1, builder));

                // Section headers go straight into parent, outside the position container created
                // next.
                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_element_position));
                // The position spinners get their own vertical container instead of going directly
                // into parent, so they can be passed as one view to the runnable built at the end.
                LinearLayout elementPositionContainer = new LinearLayout(activity);
                elementPositionContainer.setOrientation(LinearLayout.VERTICAL);
                parent.addView(elementPositionContainer, ui.SessionHolder.createLayoutParams());

                String timePos = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_time);
                // A fresh options array is built for each spinner rather than shared between them.
                String[] gravityOptions = builder.buildTimeOptions();
                // The spinner index packs row and side as 2 * row + side. For example, timeRow 1
                // with timeSide 1 selects option 3, and row 0 with side 1 selects option 1.
                int timeIndex = 2 * settings.timeRow;
                builder.addSpinnerRow(elementPositionContainer, timePos, gravityOptions,
                        timeIndex + settings.timeSide, new IntValueCallback(2, builder));

                // The notification, system and fusion spinners repeat the same 2 * row + side
                // scheme with ids 3, 4 and 5; the time spinner uses id 2.
                String notifyIconPos = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_notification_icons);
                String[] gravityOptions2 = builder.buildTimeOptions();
                int notifyIndex = 2 * settings.notificationIconsRow;
                builder.addSpinnerRow(elementPositionContainer, notifyIconPos, gravityOptions2,
                        notifyIndex + settings.notificationIconsSide, new IntValueCallback(3, builder));

                String systemIconPos = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_system_icons);
                String[] gravityOptions3 = builder.buildTimeOptions();
                int systemIndex = 2 * settings.systemIconsRow;
                builder.addSpinnerRow(elementPositionContainer, systemIconPos, gravityOptions3,
                        systemIndex + settings.systemIconsSide, new IntValueCallback(4, builder));

                String fusionIconPos = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_fusion_title);
                String[] gravityOptions4 = builder.buildTimeOptions();
                int fusionIndex = 2 * settings.fusionRow;
                builder.addSpinnerRow(elementPositionContainer, fusionIconPos, gravityOptions4,
                        fusionIndex + settings.fusionSide, new IntValueCallback(5, builder));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_element_size));

                String systemIconSize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_system_icon_size);
                String systemIconSizeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_system_icon_size_summary);
                // Both icon-size sliders are percentages from 50 to 150, with ids 6 and 7.
                SettingRows.addSliderRow(parent, systemIconSize, systemIconSizeDesc, 50, 150, settings.systemIconSize, "%",
                        new IntValueCallback(6, builder));

                String notificationIconSize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_notification_icon_size);
                String notificationIconSizeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_notification_icon_size_summary);
                SettingRows.addSliderRow(parent, notificationIconSize, notificationIconSizeDesc, 50, 150, settings.notificationIconSize, "%",
                        new IntValueCallback(7, builder));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_spanning_fusion));

                String spanRows = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_span_rows);
                String spanRowsDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_span_rows_summary);
                // Kept, like the double-row switch, for the listener wiring at the end of this
                // section.
                CompoundButton spanRowsSwitch = SettingRows.addSimpleSwitchRow(parent, spanRows, spanRowsDesc, settings.spanRows, new ActionConsumer(3));

                // Holds the two span-offset sliders so they can be passed as a single view to the
                // runnable below.
                LinearLayout spanningFusionContainer = new LinearLayout(activity);
                spanningFusionContainer.setOrientation(LinearLayout.VERTICAL);
                parent.addView(spanningFusionContainer, ui.SessionHolder.createLayoutParams());

                String horizontal = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_horizontal_position);
                String horizontalDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_horizontal_position_summary);
                // Both offsets run from -24 to 24 dp; horizontal uses id 8 and vertical uses id 0.
                SettingRows.addSliderRow(spanningFusionContainer, horizontal, horizontalDesc, -24, 24, settings.spanOffsetX, " dp",
                        new IntValueCallback(8, builder));

                String verticalPosition = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_vertical_position);
                String verticalPositionDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_span_vertical_summary);
                SettingRows.addSliderRow(spanningFusionContainer, verticalPosition, verticalPositionDesc, -24, 24, settings.spanOffsetY, " dp",
                        new IntValueCallback(0, builder));

                // One runnable receives both containers and both switches, with a final argument
                // of 1, and the same instance is shared by the two listeners below.
                DeferredTaskRunnable fusionVisibilityUpdater = new DeferredTaskRunnable(elementPositionContainer,
                        doubleRowSwitch, spanRowsSwitch, spanningFusionContainer, 1);
                // A CompoundButton holds a single checked-change listener, so these calls replace
                // any listener set while the rows were built. The two listeners differ only in
                // their last argument: 0 for double row and 1 for span rows.
                doubleRowSwitch.setOnCheckedChangeListener(new CheckedChangeListener(builder, fusionVisibilityUpdater, 0));
                spanRowsSwitch.setOnCheckedChangeListener(new CheckedChangeListener(builder, fusionVisibilityUpdater, 1));
                // Runs once directly after wiring, so its effect applies to the loaded switch
                // values before the user toggles either switch.
                fusionVisibilityUpdater.run();
                return;
            }

            // Icon toggle section. Each call passes a label, an icon and a distinct power of two:
            // bits 0 to 9 for the ten system-status icons and bits 10 to 18 for the nine device
            // icons. A further toggle would need 524288 to stay distinct.
            case 1: {
                LinearLayout parent = (LinearLayout) value;
                Object[] args = {};
                MainActivity activity = (MainActivity) builder.activity;
                String systemStatus = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_system_status, args);
                builder.addSectionHeader(parent, systemStatus);
                builder.addIconToggle(parent, R.string.ui_control_icon_network_speed, R.drawable.status_icon_network_speed, 1);
                builder.addIconToggle(parent, R.string.ui_control_icon_bluetooth, R.drawable.cc_icon_bluetooth, 2);
                builder.addIconToggle(parent, R.string.ui_control_icon_location, R.drawable.status_icon_location, 4);
                builder.addIconToggle(parent, R.string.ui_control_icon_privacy, R.drawable.status_icon_privacy, 8);
                builder.addIconToggle(parent, R.string.ui_control_icon_vpn, R.drawable.status_icon_vpn, 16);
                builder.addIconToggle(parent, R.string.ui_control_icon_hotspot, R.drawable.cc_icon_link, 32);
                builder.addIconToggle(parent, R.string.ui_control_icon_volume, R.drawable.cc_icon_notifications_off, 64);
                builder.addIconToggle(parent, R.string.ui_control_icon_zen, R.drawable.cc_preview_night, 128);
                builder.addIconToggle(parent, R.string.ui_control_icon_alarm, R.drawable.status_icon_alarm, 256);
                builder.addIconToggle(parent, R.string.ui_control_icon_roaming, R.drawable.status_icon_roaming, 512);

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_connected_devices));
                // Device toggles continue the bit sequence at 1024 (bit 10), right after the 512
                // used for roaming.
                builder.addIconToggle(parent, R.string.ui_control_icon_headset, R.drawable.status_icon_earbuds, 1024);
                builder.addIconToggle(parent, R.string.ui_control_icon_phone, R.drawable.status_icon_phone, 2048);
                builder.addIconToggle(parent, R.string.ui_control_icon_tablet, R.drawable.status_icon_tablet, 4096);
                builder.addIconToggle(parent, R.string.ui_control_icon_pc, R.drawable.status_icon_laptop, 8192);
                builder.addIconToggle(parent, R.string.ui_control_icon_tv, R.drawable.status_icon_tv, 16384);
                builder.addIconToggle(parent, R.string.ui_control_icon_car, R.drawable.status_icon_car, 32768);
                builder.addIconToggle(parent, R.string.ui_control_icon_speaker, R.drawable.status_icon_speaker, 65536);
                builder.addIconToggle(parent, R.string.ui_control_icon_glasses, R.drawable.status_icon_glasses, 131072);
                builder.addIconToggle(parent, R.string.ui_control_icon_camera, R.drawable.status_icon_camera, 262144);
                return;
            }

            // Boolean callback from the current-positive switch in kind 9; it builds a FlagUpdater
            // with flag 5 and saves it through saveBool.
            case 2: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 5);
                builder.saveBool(updater);
                return;
            }

            // Display section: Wi-Fi and charging icon switches, icon and stroke scale, per-icon
            // position spinners, vertical offsets and per-icon sizes.
            case 3: {
                LinearLayout parent = (LinearLayout) value;
                MainActivity host = ((EditorHost) builder.editor).activity;
                // settings and host.settings are the same object. iconPositions, read below, is a
                // field of it.
                EditorState settings = host.settings;
                Object[] args = {};
                MainActivity activity = (MainActivity) builder.activity;
                String displaySection = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_display, args);
                builder.addSectionHeader(parent, displaySection);

                String wifiIcon = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_wifi_icon);
                String wifiIconDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_wifi_icon_summary);
                // The Wi-Fi switch saves through kind 7 of this class, and the charging switch
                // through kind 8.
                SettingRows.addSimpleSwitchRow(parent, wifiIcon, wifiIconDesc, host.settings.showWifiIcon,
                        new SettingsSectionBinder(7, builder));

                String chargingIcon = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_charging_icon);
                String chargingIconDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_charging_icon_summary);
                // Read once and reused for the charging switch, the position spinners, the offsets
                // and the sizes.
                IconPositionSettings iconPositions = settings.iconPositions;
                SettingRows.addSimpleSwitchRow(parent, chargingIcon, chargingIconDesc, iconPositions.showChargingIcon,
                        new SettingsSectionBinder(8, builder));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_dimensions));

                String statusBarLayout = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_icon_scale);
                String statusBarLayoutDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_icon_scale_summary);
                // Icon scale uses id 10 and stroke scale id 11, both from 50 to 150 percent.
                SettingRows.addSliderRow(parent, statusBarLayout, statusBarLayoutDesc, 50, 150, host.settings.iconScale, "%",
                        new IntValueCallback(10, builder));

                String statusBarLayout2 = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_stroke_scale);
                String statusBarLayoutDesc2 = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_stroke_scale_summary);
                SettingRows.addSliderRow(parent, statusBarLayout2, statusBarLayoutDesc2, 50, 150, host.settings.strokeScale, "%",
                        new IntValueCallback(11, builder));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_content_position));

                String systemIconString = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_top);
                String systemIconString2 = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_middle);
                String systemIconString3 = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_bottom);
                // Options are indexed 0 top, 1 middle, 2 bottom, so the stored positions serve
                // directly as spinner indices.
                String[] positionOptions = {systemIconString, systemIconString2, systemIconString3};

                String chargeIcon = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_battery_position);
                String networkIcon = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_network_position);
                String signalIcon = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_signal_position);
                String[] iconLabels = {chargeIcon, networkIcon, signalIcon};

                // The array is handed to every listener while still empty and filled as the loop
                // runs. Listener i therefore sees later entries as null until the loop finishes;
                // after that, all three listeners share the full set.
                SelectionSet[] selectionSets = new SelectionSet[3];
                for (int i = 0; i < 3; i++) {
                    // Index 0 reads batteryPosition, 1 networkPosition and 2 signalPosition, in
                    // the same order as iconLabels.
                    int currentPosition = i == 0 ? iconPositions.batteryPosition
                            : (i == 1 ? iconPositions.networkPosition : iconPositions.signalPosition);
                    // addSpinnerRow returns the SelectionSet that is stored at index i.
                    selectionSets[i] = builder.addSpinnerRow(parent, iconLabels[i], positionOptions,
                            currentPosition, new SpinnerSelectionListener(builder, i, selectionSets));
                }

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_vertical_fine_tuning));
                String wifiSpacing = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_wifi_vertical);
                String wifiSpacingDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_wifi_vertical_summary);
                // Wi-Fi and mobile vertical offsets run from -20 to 20 percent, with ids 12 and
                // 13.
                SettingRows.addSliderRow(parent, wifiSpacing, wifiSpacingDesc, -20, 20, iconPositions.wifiOffsetY, "%",
                        new IntValueCallback(12, builder));

                String mobileSpacing = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_mobile_vertical);
                String mobileSpacingDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_mobile_vertical_summary);
                SettingRows.addSliderRow(parent, mobileSpacing, mobileSpacingDesc, -20, 20, iconPositions.mobileOffsetY, "%",
                        new IntValueCallback(13, builder));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_content_size));

                String batterySize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_battery_size);
                String batterySizeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_battery_size_summary);
                // Battery, network and signal sizes run from 50 to 150 percent, with ids 14, 15
                // and 16.
                SettingRows.addSliderRow(parent, batterySize, batterySizeDesc, 50, 150, iconPositions.batterySize, "%",
                        new IntValueCallback(14, builder));

                String networkSize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_network_size);
                String networkSizeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_network_size_summary);
                SettingRows.addSliderRow(parent, networkSize, networkSizeDesc, 50, 150, iconPositions.networkSize, "%",
                        new IntValueCallback(15, builder));

                String signalSize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_signal_size);
                String signalSizeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_signal_size_summary);
                SettingRows.addSliderRow(parent, signalSize, signalSizeDesc, 50, 150, iconPositions.signalSize, "%",
                        new IntValueCallback(16, builder));
                return;
            }

            // Single slider for the notification list offset, 0 to 128 dp with id 20, seeded from
            // notificationClock.listOffset.
            case 4: {
                LinearLayout parent = (LinearLayout) value;
                Object[] args = {};
                MainActivity activity = (MainActivity) builder.activity;
                String listOffset = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_list_offset, args);
                String listOffsetDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_list_offset_summary);
                SettingRows.addSliderRow(parent, listOffset, listOffsetDesc, 0, 128,
                        ((EditorHost) builder.editor).activity.settings.notificationClock.listOffset, " dp",
                        new IntValueCallback(20, builder));
                return;
            }

            // String callback from the time format field in kind 13; it builds a ConfigOperator
            // with mode 1 and saves it through saveValue.
            case 5: {
                String timeFormat = (String) value;
                ConfigOperator configOperator = new ConfigOperator(timeFormat, 1);
                builder.saveValue(configOperator);
                return;
            }

            // Kinds 6, 7 and 8 serve the weather, Wi-Fi icon and charging icon switches, with
            // flags 7, 8 and 4, and all save through saveValue.
            case 6: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 7);
                builder.saveValue(updater);
                return;
            }

            case 7: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 8);
                builder.saveValue(updater);
                return;
            }

            case 8: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 4);
                builder.saveValue(updater);
                return;
            }

            // Telemetry section. Each of three sources (0 temperatures, 1 power/current, 2 net
            // speed) gets a header, an enable switch and a container of detail rows, followed by
            // the display-mode switches.
            case 9: {
                LinearLayout parent = (LinearLayout) value;
                MainActivity host = ((EditorHost) builder.editor).activity;
                // Titles come from activity.getString, while summaries and row labels use
                // LocaleStrings.moduleRes.
                int[] titleResources = {R.string.telemetry_temperatures, R.string.telemetry_power_current, R.string.telemetry_net_speed};
                Object[] args = {};
                Context activity = (MainActivity) builder.activity;
                String summary = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_temperature_summary, args);
                String summary2 = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_power_summary);
                String summary3 = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_speed_summary);
                String[] summaries = {summary, summary2, summary3};

                // Filled only after the loop, so each TelemetrySwitchListener receives this array
                // while all three entries are still null.
                Switch[] modeRows = new Switch[3];
                for (int i = 0; i < 3; i++) {
                    TelemetrySettings ts = host.settings.telemetry;
                    String titleStr = activity.getString(titleResources[i]);
                    builder.addSectionHeader(parent, titleStr);

                    String enableTele = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_enable_telemetry);
                    // Every source uses the same switch title, so the section title is set as the
                    // content description to tell the three switches apart for accessibility
                    // services.
                    ToggleRow masterSwitch = SettingRows.addSimpleSwitchRow(parent, enableTele, summaries[i], ts.isEnabled(i), new ActionConsumer(3));
                    masterSwitch.setContentDescription(activity.getString(titleResources[i]));

                    // Detail rows sit in their own container so that one visibility call can show
                    // or hide them together.
                    LinearLayout telemetryContainer = new LinearLayout(activity);
                    telemetryContainer.setOrientation(LinearLayout.VERTICAL);
                    parent.addView(telemetryContainer, ui.SessionHolder.createLayoutParams());

                    String telePos = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_telemetry_position);
                    String[] posOptions = builder.buildTimeOptions();
                    // IndexSelectionConsumer takes the source index and a field code: 0 position,
                    // 1 font size, 2 alignment, 3 fixed width, 4 left margin, 5 right margin, 6
                    // vertical offset, 7 line spacing. The bold switch uses BoldToggleListener
                    // instead.
                    builder.addSpinnerRow(telemetryContainer, telePos, posOptions, ts.getPosition(i),
                            new IndexSelectionConsumer(builder, i, 0));

                    String fontSize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_font_size);
                    String fontSizeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_telemetry_size_summary);
                    // Font size is read from fontSizes[i], and the slider runs from 5 to 14 sp.
                    int defaultTextSize = (i >= 0 && i < 3) ? ts.fontSizes[i] : ts.defaultFontSize;
                    SettingRows.addSliderRow(telemetryContainer, fontSize, fontSizeDesc, 5, 14, defaultTextSize, " sp",
                            new IndexSelectionConsumer(builder, i, 1));

                    String hAlign = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_horizontal_alignment);
                    String alignSide = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_align_side);
                    String alignLeft = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_align_left);
                    String alignCenter = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_align_center);
                    String alignRight = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_align_right);
                    // Alignment spinner indices: 0 side, 1 left, 2 center, 3 right, read from
                    // alignments[i].
                    String[] alignmentOptions = {alignSide, alignLeft, alignCenter, alignRight};
                    int defaultAlignment = (i >= 0 && i < 3) ? ts.alignments[i] : 0;
                    builder.addSpinnerRow(telemetryContainer, hAlign, alignmentOptions, defaultAlignment,
                            new IndexSelectionConsumer(builder, i, 2));

                    String fixedWidth = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_fixed_width);
                    String fixedWidthDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_fixed_width_summary);
                    // Fixed width runs from 0 to 240 dp; the left and right margins below run from
                    // 0 to 32 dp each.
                    SettingRows.addSliderRow(telemetryContainer, fixedWidth, fixedWidthDesc, 0, 240, ts.getFixedWidth(i), " dp",
                            new IndexSelectionConsumer(builder, i, 3));

                    String marginLeft = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_margin_left);
                    String marginLeftDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_margin_left_summary);
                    SettingRows.addSliderRow(telemetryContainer, marginLeft, marginLeftDesc, 0, 32, ts.getMarginLeft(i), " dp",
                            new IndexSelectionConsumer(builder, i, 4));

                    String marginRight = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_margin_right);
                    String marginRightDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_margin_right_summary);
                    SettingRows.addSliderRow(telemetryContainer, marginRight, marginRightDesc, 0, 32, ts.getMarginRight(i), " dp",
                            new IndexSelectionConsumer(builder, i, 5));

                    String verticalOffset = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_vertical_offset);
                    String verticalOffsetDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_vertical_offset_summary);
                    int defaultVerticalOffset = (i >= 0 && i < 3) ? ts.verticalOffsets[i] : 0;
                    // Vertical offset runs from -24 to 24 dp; line spacing below runs from -4 to
                    // 12 dp.
                    SettingRows.addSliderRow(telemetryContainer, verticalOffset, verticalOffsetDesc, -24, 24,
                            defaultVerticalOffset, " dp", new IndexSelectionConsumer(builder, i, 6));

                    String isBold = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_bold);
                    String isBoldDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_bold_summary);
                    SettingRows.addSimpleSwitchRow(telemetryContainer, isBold, isBoldDesc, ts.isBold(i),
                            new BoldToggleListener(i, 1, builder));

                    String lineSpacing = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_line_spacing);
                    String lineSpacingDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_line_spacing_summary);
                    int defaultSpacing = (i >= 0 && i < 3) ? ts.lineSpacings[i] : 0;
                    SettingRows.addSliderRow(telemetryContainer, lineSpacing, lineSpacingDesc, -4, 12, defaultSpacing, " dp",
                            new IndexSelectionConsumer(builder, i, 7));

                    // Initial visibility follows the stored enable flag for source i. Later
                    // toggles go through the listener attached next.
                    ui.SessionHolder.setRowVisible(telemetryContainer, ts.isEnabled(i));
                    // The listener receives the container, the source index and the shared
                    // modeRows array.
                    masterSwitch.setOnCheckedChangeListener(new TelemetrySwitchListener(builder, telemetryContainer, i, modeRows));
                }

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_display_mode));
                TelemetrySettings telemetrySettings = host.settings.telemetry;

                String dualSpeed = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_dual_speed);
                String dualSpeedDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_dual_speed_summary);
                // Dual speed saves through kind 16 (flag 1). Current mA saves through kind 17,
                // which lands in the default branch (flag 3). Current positive saves through kind
                // 2 (flag 5). All three use saveBool.
                modeRows[0] = SettingRows.addSimpleSwitchRow(parent, dualSpeed, dualSpeedDesc, telemetrySettings.dualSpeed,
                        new SettingsSectionBinder(16, builder));

                String currentMa = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_current_ma);
                String currentMaDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_current_ma_summary);
                modeRows[1] = SettingRows.addSimpleSwitchRow(parent, currentMa, currentMaDesc, telemetrySettings.currentMa,
                        new SettingsSectionBinder(17, builder));

                String currentPos = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_current_positive);
                String currentPosDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_current_positive_summary);
                modeRows[2] = SettingRows.addSimpleSwitchRow(parent, currentPos, currentPosDesc, telemetrySettings.currentPositive,
                        new SettingsSectionBinder(2, builder));

                // Starting enabled state ties dual speed to net speed (source 2) and both current
                // options to power/current (source 1). For example, with source 1 off, rows 1 and
                // 2 start disabled.
                modeRows[0].setEnabled(telemetrySettings.isEnabled(2));
                modeRows[1].setEnabled(telemetrySettings.isEnabled(1));
                modeRows[2].setEnabled(telemetrySettings.isEnabled(1));
                return;
            }

            // String callback from the notification clock format field in kind 15; it builds a
            // ConfigOperator with mode 0 and saves it through saveValueDeferred.
            case 10: {
                String clockFormat = (String) value;
                ConfigOperator configOperator = new ConfigOperator(clockFormat, 0);
                builder.saveValueDeferred(configOperator);
                return;
            }

            // Kinds 11, 12 and 14 serve the center-time, auto-center-date and
            // hide-notification-settings switches, with flags 2, 0 and 6, and all save through
            // saveValueDeferred.
            case 11: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 2);
                builder.saveValueDeferred(updater);
                return;
            }

            case 12: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 0);
                builder.saveValueDeferred(updater);
                return;
            }

            // Time section: custom time switch with its format field, the status clock font row
            // and the weather switch.
            case 13: {
                LinearLayout parent = (LinearLayout) value;
                Object[] args = {};
                MainActivity activity = (MainActivity) builder.activity;
                String timeSettings = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_time, args);
                builder.addSectionHeader(parent, timeSettings);

                MainActivity host = ((EditorHost) builder.editor).activity;
                EditorState settings = host.settings;

                String customTimeDisplay = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_time);
                String customTimeDisplayDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_time_summary);
                // Kept so an EnableOnCheckListener can be attached once the text field exists.
                CompoundButton customTimeSwitch = SettingRows.addSimpleSwitchRow(parent, customTimeDisplay, customTimeDisplayDesc,
                        host.settings.customTime, new ActionConsumer(3));

                EditorState current = host.settings;
                String timeExample = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_time_example);
                // The field is seeded with timeFormat and customTime, and its text callback is
                // kind 5. It passes false where the notification clock field in kind 15 passes
                // true.
                EditText timeInput = builder.addTextRow(parent, current.timeFormat, current.customTime, false, timeExample,
                        new SettingsSectionBinder(5, builder));
                // The listener gets the text field and mode 0; kind 15 uses mode 1 for its own
                // field.
                customTimeSwitch.setOnCheckedChangeListener(new EnableOnCheckListener(builder, timeInput, 0));

                String customFixedWidth = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_font);
                String originalFixedWidth = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_original_font_summary);
                String fontSizeTitle = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_status_clock_size);
                String fontSizeTitleDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_status_clock_size_summary);
                // Status clock font row, built from clockFont with the numbers 16, 8 and 48 and
                // size callback id 9.
                builder.addFontRow(parent, customFixedWidth, originalFixedWidth, fontSizeTitle, fontSizeTitleDesc,
                        settings.clockFont, 16, 8, 48, new IntValueCallback(9, builder));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_weather));
                String weatherDisplay = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_show_weather);
                String weatherDisplayDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_show_weather_summary);
                // The weather switch saves through kind 6.
                SettingRows.addSimpleSwitchRow(parent, weatherDisplay, weatherDisplayDesc, host.settings.showWeather,
                        new SettingsSectionBinder(6, builder));
                return;
            }

            case 14: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 6);
                builder.saveValueDeferred(updater);
                return;
            }

            // Notification clock section: custom clock switch and format field, appearance
            // switches, clock and date font rows, and a vertical position slider. Every value is
            // read from notificationClock.
            case 15: {
                LinearLayout parent = (LinearLayout) value;
                NotificationClockSettings settings = ((EditorHost) builder.editor).activity.settings.notificationClock;
                Object[] args = {};
                MainActivity activity = (MainActivity) builder.activity;
                String dateTimeSection = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_date_time, args);
                builder.addSectionHeader(parent, dateTimeSection);

                String customNotificationClock = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_notification_clock);
                String customNotificationClockDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_notification_clock_summary);
                CompoundButton customNotificationClockSwitch = SettingRows.addSimpleSwitchRow(parent, customNotificationClock,
                        customNotificationClockDesc, settings.customClock, new ActionConsumer(3));

                String notificationClockExample = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_notification_clock_example);
                // Seeded from getFormat() rather than a field, with text callback kind 10.
                EditText notificationClockInput = builder.addTextRow(parent, settings.getFormat(), settings.customClock, true,
                        notificationClockExample, new SettingsSectionBinder(10, builder));
                customNotificationClockSwitch.setOnCheckedChangeListener(new EnableOnCheckListener(builder, notificationClockInput, 1));

                builder.addSectionHeader(parent, LocaleStrings.moduleRes(activity, R.string.ui_control_settings_appearance));

                String centerOnlyTime = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_center_time);
                String centerOnlyTimeDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_center_time_summary);
                // Center time saves through kind 11, auto center date through kind 12 and hide
                // notification settings through kind 14.
                SettingRows.addSimpleSwitchRow(parent, centerOnlyTime, centerOnlyTimeDesc, settings.centerTime, new SettingsSectionBinder(11, builder));

                String autoCenterDate = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_auto_center_date);
                String autoCenterDateDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_auto_center_date_summary);
                SettingRows.addSimpleSwitchRow(parent, autoCenterDate, autoCenterDateDesc, settings.autoCenterDate, new SettingsSectionBinder(12, builder));

                String hideTitle = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_hide_notification_settings);
                String hideTitleDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_hide_notification_settings_summary);
                SettingRows.addSimpleSwitchRow(parent, hideTitle, hideTitleDesc, settings.hideNotificationSettings, new SettingsSectionBinder(14, builder));

                String customFontTitle = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_font);
                String noCustomFont = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_keep_original_font_summary);
                String fontSizeTitle = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_font_size);
                String fontSizeTitleDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_large_notification_clock);
                // Clock font row with the numbers 52, 24 and 180 and id 17. The date font row
                // below uses dateFont with 16, 10 and 72 and id 18.
                builder.addFontRow(parent, customFontTitle, noCustomFont, fontSizeTitle, fontSizeTitleDesc,
                        settings.clockFont, 52, 24, 180, new IntValueCallback(17, builder));

                String customDateFontTitle = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_date_font);
                String noCustomDateFont = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_custom_date_font_summary);
                String fontSize = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_date_font_size);
                String fontTitleDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_date_font_layout_summary);
                builder.addFontRow(parent, customDateFontTitle, noCustomDateFont, fontSize, fontTitleDesc,
                        settings.dateFont, 16, 10, 72, new IntValueCallback(18, builder));

                String centeredPosition = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_vertical_position);
                String centeredPositionDesc = LocaleStrings.moduleRes(activity, R.string.ui_control_settings_vertical_position_summary);
                // Vertical position runs from -24 to 64 dp with id 19, a wider positive range than
                // the span offsets in kind 0.
                SettingRows.addSliderRow(parent, centeredPosition, centeredPositionDesc, -24, 64, settings.offsetY, " dp",
                        new IntValueCallback(19, builder));
                return;
            }

            // Boolean callback for the dual speed switch; it builds a FlagUpdater with flag 1 and
            // saves it through saveBool.
            case 16: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 1);
                builder.saveBool(updater);
                return;
            }

            // Reached by kind 17 (the current mA switch) and any other unmatched kind; it builds a
            // FlagUpdater with flag 3 and saves it through saveBool.
            default: {
                Boolean enabled = (Boolean) value;
                FlagUpdater updater = new FlagUpdater(enabled, 3);
                builder.saveBool(updater);
                return;
            }
        }
    }
}
