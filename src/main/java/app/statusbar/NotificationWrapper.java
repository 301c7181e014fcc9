package app.statusbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

/**
 * The module's main configuration: the status-bar layout, icons and clock, the telemetry items,
 * the notification-shade clock, the control center and the module switches. It is immutable;
 * every with* method returns a copy. It travels as a Bundle (toBundle / fromBundle), which is also
 * the JSON document of fusion_config_v4.json; out-of-range values are clamped when read.
 * <p>
 * Some values are read under several names by different callers; those names are final fields
 * holding the same value: statusBarHeightDp and panelHeight (statusBarHeight), batteryScale
 * (iconScale), customFormat (customTimeEnabled), formatPattern (customTimeFormat), weatherEnabled
 * (showWeather), textSizeSp (clockSize), the clock, notification and system placements as
 * horizontal (side) and vertical (row), state (telemetry), settings, blur and config
 * (blurSettings), displaySettings and indicators (display), updatedAt and timestamp (revision).
 */
public final class NotificationWrapper {
    public static final int SCHEMA_VERSION = 6;
    private static volatile NotificationWrapper instance;
    public static final String AUTHORITY = "io.github.example.fusionstatusbar.config";

    // Keys of the status-bar part, in the order of the 25-value constructor (telemetry, the
    // notification clock and the control center write their own keys).
    public static final String[] STATUS_BAR_KEYS = {"status_bar_height", "icon_scale", "double_row", "stroke_scale", "span_rows", "custom_time_enabled", "span_horizontal_offset", "time_row", "time_side", "notification_icons_row", "notification_icons_side", "system_icons_row", "system_icons_side", "fusion_title_row", "fusion_title_side", "system_icon_size", "notification_icon_size", "span_vertical_offset", "clock_size", "show_weather", "custom_time_format", "show_wifi_icon"};

    /** The system surfaces the module restyles (ModuleOptions), in its constructor order. */
    public static final String[] SURFACE_KEYS = {"system_surface_power_menu", "system_surface_volume_dialog", "system_surface_notifications", "system_surface_heads_up", "system_surface_extended_power_menu", "system_surface_compact_volume"};

    public final long revision;
    public final long updatedAt;
    public final long timestamp;
    public final boolean statusBarEnabled;
    public final boolean vibrationEnabled;
    public final boolean debugLogging;
    public final boolean hideGestureLine;
    public final boolean backgroundHook;

    /** Status-bar height in dp, 32 to 96. */
    public final int statusBarHeight;
    public final int statusBarHeightDp;
    public final int panelHeight;
    /** Icon and stroke scale, 50 to 150 percent. */
    public final int iconScale;
    public final int batteryScale;
    public final int strokeScale;
    public final boolean doubleRow;
    /** Element placements: row 0 (top) or 1, side 0 (left) or 1. */
    public final int timeRow;
    public final int timeSide;
    public final int clockVertical;
    public final int clockHorizontal;
    public final int notificationIconsRow;
    public final int notificationIconsSide;
    public final int notificationVertical;
    public final int notificationHorizontal;
    public final int systemIconsRow;
    public final int systemIconsSide;
    public final int systemVertical;
    public final int systemHorizontal;
    public final int fusionTitleRow;
    public final int fusionTitleSide;
    /** System and notification icon sizes, 50 to 150 percent. */
    public final int systemIconSize;
    public final int notificationIconSize;
    /** Spanning fusion: rows switch and offsets of -24 to 24 dp. */
    public final boolean spanRows;
    public final int spanHorizontalOffset;
    public final int spanVerticalOffset;
    public final boolean showWifiIcon;
    /** Bits of the status-bar icons SystemUI hides (ControlCenterHooks.hiddenSlots); 0 hides none. */
    public final int hiddenStatusIcons;
    /** Status clock: custom pattern, size in sp (0 keeps the system size, else 8 to 48), weather. */
    public final boolean customTimeEnabled;
    public final boolean customFormat;
    public final String customTimeFormat;
    public final String formatPattern;
    public final int clockSize;
    public final int textSizeSp;
    public final boolean showWeather;
    public final boolean weatherEnabled;

    public final PuzzleState telemetry;
    public final PuzzleState state;
    public final PresetConfig notificationClock;
    public final BlurSettings blurSettings;
    public final BlurSettings settings;
    public final BlurSettings blur;
    public final BlurSettings config;
    /** Battery, network and signal icon positions and sizes, wifi and mobile offsets, charging icon. */
    public final DisplaySettings display;
    public final DisplaySettings displaySettings;
    public final DisplaySettings indicators;
    public final Options options;

    /** Status-bar padding; the paddings are 0 or 1, and all are 0 while padding is off. */
    public final boolean paddingEnabled;
    public final boolean paddingHideAll;
    public final int paddingStartStyle;
    public final int paddingStart;
    public final int paddingTopStyle;
    public final int paddingTop;
    public final int paddingEndStyle;
    public final int paddingEnd;
    public final int paddingBottomStyle;
    public final int paddingBottom;

    /**
     * Summary of the document a config was read from, 0 for one built in code: its entries, the
     * control groups of its layout plan and its control-center entries.
     */
    public final int entryCount;
    public final int groupCount;
    public final int itemCount;

    /** Control-center view options: compact layout, tile labels and tile icons. */
    public static final class Options {
        public final boolean compactLayout;
        public final boolean labelsShown;
        public final boolean iconsShown;

        public Options(boolean compactLayout, boolean labelsShown, boolean iconsShown) {
            this.compactLayout = compactLayout;
            this.labelsShown = labelsShown;
            this.iconsShown = iconsShown;
        }

        public final Options withCompactLayout(boolean value) {
            return new Options(value, labelsShown, iconsShown);
        }

        public final Options withLabelsShown(boolean value) {
            return new Options(compactLayout, value, iconsShown);
        }

        public final Options withIconsShown(boolean value) {
            return new Options(compactLayout, labelsShown, value);
        }
    }

    /** All values come from v (missing ones get their defaults); counts 0 when v is not a document. */
    public NotificationWrapper(Bundle v, DisplaySettings display, Options options, PuzzleState telemetry, PresetConfig notificationClock, BlurSettings blurSettings, int[] counts) {
        this.revision = Math.max(0L, v.getLong("config_revision", 0L));
        this.updatedAt = this.revision;
        this.timestamp = this.revision;
        this.statusBarEnabled = v.getBoolean("status_bar_enabled", true);
        this.vibrationEnabled = v.getBoolean("vibration_enabled", true);
        this.debugLogging = v.getBoolean("debug_logging", false);
        this.hideGestureLine = v.getBoolean("hide_gesture_line", false);
        this.backgroundHook = v.getBoolean("background_hook", false);
        this.statusBarHeight = clamp(v.getInt("status_bar_height", 40), 32, 96);
        this.statusBarHeightDp = this.statusBarHeight;
        this.panelHeight = this.statusBarHeight;
        // A legacy battery_scale stands in for a missing icon_scale.
        this.iconScale = normalizePercent(v.getInt("icon_scale", v.getInt("battery_scale", 100)));
        this.batteryScale = this.iconScale;
        this.strokeScale = normalizePercent(v.getInt("stroke_scale", 100));
        this.doubleRow = v.getBoolean("double_row", false);
        this.timeRow = clamp(v.getInt("time_row", 0), 0, 1);
        this.timeSide = clamp(v.getInt("time_side", 0), 0, 1);
        this.clockVertical = this.timeRow;
        this.clockHorizontal = this.timeSide;
        this.notificationIconsRow = clamp(v.getInt("notification_icons_row", 0), 0, 1);
        this.notificationIconsSide = clamp(v.getInt("notification_icons_side", 0), 0, 1);
        this.notificationVertical = this.notificationIconsRow;
        this.notificationHorizontal = this.notificationIconsSide;
        this.systemIconsRow = clamp(v.getInt("system_icons_row", 0), 0, 1);
        this.systemIconsSide = clamp(v.getInt("system_icons_side", 1), 0, 1);
        this.systemVertical = this.systemIconsRow;
        this.systemHorizontal = this.systemIconsSide;
        this.fusionTitleRow = clamp(v.getInt("fusion_title_row", 1), 0, 1);
        this.fusionTitleSide = clamp(v.getInt("fusion_title_side", 0), 0, 1);
        this.systemIconSize = normalizePercent(v.getInt("system_icon_size", 100));
        this.notificationIconSize = normalizePercent(v.getInt("notification_icon_size", 100));
        this.spanRows = v.getBoolean("span_rows", false);
        this.spanHorizontalOffset = clamp(v.getInt("span_horizontal_offset", 0), -24, 24);
        this.spanVerticalOffset = clamp(v.getInt("span_vertical_offset", 0), -24, 24);
        this.showWifiIcon = v.getBoolean("show_wifi_icon", true);
        this.hiddenStatusIcons = v.getInt("hidden_status_icons", 0) & 0x7ffff;
        this.customTimeEnabled = v.getBoolean("custom_time_enabled", false);
        this.customFormat = this.customTimeEnabled;
        String pattern = v.getString("custom_time_format", "");
        this.customTimeFormat = pattern == null ? "" : pattern;
        this.formatPattern = this.customTimeFormat;
        this.clockSize = clockSize(v.getInt("clock_size", 0));
        this.textSizeSp = this.clockSize;
        this.showWeather = v.getBoolean("show_weather", false);
        this.weatherEnabled = this.showWeather;
        this.telemetry = telemetry;
        this.state = telemetry;
        this.notificationClock = notificationClock;
        this.blurSettings = blurSettings;
        this.settings = blurSettings;
        this.blur = blurSettings;
        this.config = blurSettings;
        this.display = display;
        this.displaySettings = display;
        this.indicators = display;
        this.options = options;
        this.paddingEnabled = v.getBoolean("padding_enabled", false);
        this.paddingHideAll = v.getBoolean("padding_hide_all", false);
        this.paddingStartStyle = Math.max(0, v.getInt("padding_start_style", 0));
        this.paddingStart = clamp(v.getInt("padding_start", 0), 0, 1);
        this.paddingTopStyle = Math.max(0, v.getInt("padding_top_style", 0));
        this.paddingTop = clamp(v.getInt("padding_top", 0), 0, 1);
        this.paddingEndStyle = Math.max(0, v.getInt("padding_end_style", 0));
        this.paddingEnd = clamp(v.getInt("padding_end", 0), 0, 1);
        this.paddingBottomStyle = Math.max(0, v.getInt("padding_bottom_style", 0));
        this.paddingBottom = clamp(v.getInt("padding_bottom", 0), 0, 1);
        this.entryCount = counts[0];
        this.groupCount = counts[1];
        this.itemCount = counts[2];
    }

    /**
     * The status-bar part of a config, in the order of STATUS_BAR_KEYS followed by telemetry, the
     * notification clock and the control center. Everything else has its default; applyUpdate
     * merges such a part into a full config.
     */
    public NotificationWrapper(int statusBarHeight, int iconScale, boolean doubleRow, int strokeScale, boolean spanRows, boolean customTimeEnabled, int spanHorizontalOffset, int timeRow, int timeSide, int notificationIconsRow, int notificationIconsSide, int systemIconsRow, int systemIconsSide, int fusionTitleRow, int fusionTitleSide, int systemIconSize, int notificationIconSize, int spanVerticalOffset, int clockSize, boolean showWeather, String customTimeFormat, boolean showWifiIcon, PuzzleState telemetry, PresetConfig notificationClock, BlurSettings blurSettings) {
        this(statusBarPart(new Object[]{statusBarHeight, iconScale, doubleRow, strokeScale, spanRows, customTimeEnabled, spanHorizontalOffset, timeRow, timeSide, notificationIconsRow, notificationIconsSide, systemIconsRow, systemIconsSide, fusionTitleRow, fusionTitleSide, systemIconSize, notificationIconSize, spanVerticalOffset, clockSize, showWeather, customTimeFormat, showWifiIcon}),
                DisplaySettings.defaults(), new Options(false, true, true), telemetry, notificationClock, blurSettings, new int[3]);
    }

    /** A copy with the status clock size set; 0 keeps the system size. */
    public NotificationWrapper(NotificationWrapper base, int clockSize) {
        this(put(base.values(), "clock_size", clockSize), base.display, base.options, base.telemetry, base.notificationClock, base.blurSettings, base.counts());
    }

    public static NotificationWrapper defaults() {
        Bundle empty = new Bundle();
        return new NotificationWrapper(empty, DisplaySettings.defaults(), new Options(false, true, true), readTelemetry(empty), readClock(empty), BlurSettings.defaults(), new int[3]);
    }

    /** Reads a config document; keys it lacks get their defaults. */
    public static NotificationWrapper fromBundle(Bundle b) {
        DisplaySettings display = new DisplaySettings(b.getInt("fusion_battery_position", 0), b.getInt("fusion_network_position", 1), b.getInt("fusion_signal_position", 2), b.getInt("fusion_battery_size", 100), b.getInt("fusion_network_size", 100), b.getInt("fusion_signal_size", 100), b.getInt("fusion_wifi_offset_y_percent", 0), b.getInt("fusion_mobile_offset_y_percent", 0), b.getBoolean("fusion_charging_icon", true));
        Options options = new Options(b.getBoolean("control_center_compact_layout", false), b.getBoolean("control_center_show_labels", true), b.getBoolean("control_center_show_icons", true));
        int controlCenterEntries = 0;
        for (String key : b.keySet()) {
            if (key.startsWith("control_center_")) {
                controlCenterEntries++;
            }
        }
        // Group tiles are the specs starting with "group:" in the layout plan.
        String plan = b.getString("control_center_layout_plan", "");
        int groups = plan == null ? 0 : (plan.length() - plan.replace("group:", "").length()) / 6;
        return new NotificationWrapper(b, display, options, readTelemetry(b), readClock(b), readBlur(b), new int[]{b.size(), groups, controlCenterEntries});
    }

    /** The config as a document, with the schema version. */
    public final Bundle toBundle() {
        Bundle b = values();
        b.putInt("config_schema_version", SCHEMA_VERSION);
        DisplaySettings d = display;
        b.putInt("fusion_battery_position", d.leftMode);
        b.putInt("fusion_network_position", d.rightMode);
        b.putInt("fusion_signal_position", d.thirdMode);
        b.putInt("fusion_battery_size", d.opacity1);
        b.putInt("fusion_network_size", d.opacity2);
        b.putInt("fusion_signal_size", d.opacity3);
        b.putInt("fusion_wifi_offset_y_percent", d.offsetX);
        b.putInt("fusion_mobile_offset_y_percent", d.offsetY);
        b.putBoolean("fusion_charging_icon", d.enabled);
        b.putBoolean("control_center_compact_layout", options.compactLayout);
        b.putBoolean("control_center_show_labels", options.labelsShown);
        b.putBoolean("control_center_show_icons", options.iconsShown);
        writeTelemetry(telemetry, b);
        writeClock(notificationClock, b);
        blurSettings.writeTo(b);
        ModuleOptions surfaces = blurSettings.options;
        boolean[] flags = {surfaces.powerMenu, surfaces.volumeDialog, surfaces.notificationSurface, surfaces.headsUpSurface, surfaces.extendedPowerMenu, surfaces.compactVolume};
        for (int i = 0; i < SURFACE_KEYS.length; i++) {
            b.putBoolean(SURFACE_KEYS[i], flags[i]);
        }
        return b;
    }

    /**
     * Telemetry items 0 to 2 under telemetry_item_&lt;i&gt;_* keys. A document without them may
     * still carry the older telemetry_enabled_&lt;i&gt; and telemetry_position_&lt;i&gt; keys.
     */
    public static PuzzleState readTelemetry(Bundle b) {
        boolean[] enabled = new boolean[3];
        int[] positions = new int[3];
        int[] fontSizes = new int[3];
        int[] alignments = new int[3];
        int[] widths = new int[3];
        int[] lefts = new int[3];
        int[] rights = new int[3];
        int[] offsets = new int[3];
        boolean[] bold = new boolean[3];
        int[] spacings = new int[3];
        int fontSize = clamp(b.getInt("telemetry_font_size", 10), 5, 14);
        for (int i = 0; i < 3; i++) {
            String k = "telemetry_item_" + i + "_";
            enabled[i] = b.getBoolean(k + "enabled", b.getBoolean("telemetry_enabled_" + i, false));
            positions[i] = Math.max(0, b.getInt(k + "position", b.getInt("telemetry_position_" + i, 0)));
            fontSizes[i] = clamp(b.getInt(k + "font_size", fontSize), 5, 14);
            alignments[i] = clamp(b.getInt(k + "alignment", 0), 0, 3);
            widths[i] = clamp(b.getInt(k + "fixed_width", 0), 0, 240);
            lefts[i] = clamp(b.getInt(k + "margin_left", 0), 0, 32);
            rights[i] = clamp(b.getInt(k + "margin_right", 0), 0, 32);
            offsets[i] = clamp(b.getInt(k + "vertical_offset", 0), -24, 24);
            bold[i] = b.getBoolean(k + "bold", false);
            spacings[i] = clamp(b.getInt(k + "line_spacing", 0), -4, 12);
        }
        return new PuzzleState(enabled, positions, b.getBoolean("telemetry_dual_speed", false), b.getBoolean("telemetry_current_ma", false), b.getBoolean("telemetry_current_positive", false), fontSize, fontSizes, alignments, widths, lefts, rights, offsets, bold, spacings);
    }

    public static void writeTelemetry(PuzzleState t, Bundle b) {
        b.putBoolean("telemetry_dual_speed", t.dualSpeed);
        b.putBoolean("telemetry_current_ma", t.currentMilliamps);
        b.putBoolean("telemetry_current_positive", t.currentPositive);
        b.putInt("telemetry_font_size", t.fontSize);
        for (int i = 0; i < 3; i++) {
            String k = "telemetry_item_" + i + "_";
            b.putBoolean(k + "enabled", t.isEnabled(i));
            b.putInt(k + "position", t.getPosition(i));
            b.putInt(k + "font_size", t.fontSizes[i]);
            b.putInt(k + "alignment", t.alignments[i]);
            b.putInt(k + "fixed_width", t.getFixedWidth(i));
            b.putInt(k + "margin_left", t.getMarginLeft(i));
            b.putInt(k + "margin_right", t.getMarginRight(i));
            b.putInt(k + "vertical_offset", t.verticalOffsets[i]);
            b.putBoolean(k + "bold", t.isBold(i));
            b.putInt(k + "line_spacing", t.lineSpacings[i]);
        }
    }

    /** The notification-shade clock; font sizes of 0 keep the original font. */
    public static PresetConfig readClock(Bundle b) {
        int clockSize = b.getInt("notification_clock_font_size", 0);
        int dateSize = b.getInt("notification_date_font_size", 0);
        return new PresetConfig(b.getBoolean("notification_clock_enabled", false), b.getString("notification_clock_format", ""),
                clockSize == 0 ? 0 : clamp(clockSize, 24, 180), clamp(b.getInt("notification_clock_vertical_offset", 0), -24, 64),
                b.getBoolean("notification_date_custom", false), b.getString("notification_date_format", ""),
                dateSize == 0 ? 0 : clamp(dateSize, 10, 72), clamp(b.getInt("notification_date_offset", 0), -24, 64),
                clamp(b.getInt("notification_list_offset", 0), 0, 128), b.getBoolean("notification_center_time", false),
                b.getBoolean("notification_auto_center_date", false), b.getBoolean("notification_hide_settings_button", false));
    }

    public static void writeClock(PresetConfig c, Bundle b) {
        b.putBoolean("notification_clock_enabled", c.enabled);
        b.putString("notification_clock_format", c.clockFormat);
        b.putInt("notification_clock_font_size", c.clockFontSize);
        b.putInt("notification_clock_vertical_offset", c.verticalOffset);
        b.putBoolean("notification_date_custom", c.customDate);
        b.putString("notification_date_format", c.dateFormat);
        b.putInt("notification_date_font_size", c.dateFontSize);
        b.putInt("notification_date_offset", c.dateOffset);
        b.putInt("notification_list_offset", c.listOffset);
        b.putBoolean("notification_center_time", c.centerTime);
        b.putBoolean("notification_auto_center_date", c.autoCenterDate);
        b.putBoolean("notification_hide_settings_button", c.hideNotificationSettings);
    }

    /** The control-center settings under the keys BlurSettings.writeTo uses, plus the surface switches. */
    public static BlurSettings readBlur(Bundle b) {
        // The keys BlurSettings.writeTo wrote (control_center_takeover, surface and border included).
        return BlurSettings.fromBundle(b);
    }

    /** The plain values of this config (not display, options, telemetry, clock or control center). */
    public final Bundle values() {
        Bundle b = new Bundle();
        b.putLong("config_revision", revision);
        b.putBoolean("status_bar_enabled", statusBarEnabled);
        b.putBoolean("vibration_enabled", vibrationEnabled);
        b.putBoolean("debug_logging", debugLogging);
        b.putBoolean("hide_gesture_line", hideGestureLine);
        b.putBoolean("background_hook", backgroundHook);
        Object[] part = {statusBarHeight, iconScale, doubleRow, strokeScale, spanRows, customTimeEnabled, spanHorizontalOffset, timeRow, timeSide, notificationIconsRow, notificationIconsSide, systemIconsRow, systemIconsSide, fusionTitleRow, fusionTitleSide, systemIconSize, notificationIconSize, spanVerticalOffset, clockSize, showWeather, customTimeFormat, showWifiIcon};
        b.putAll(statusBarPart(part));
        b.putInt("hidden_status_icons", hiddenStatusIcons);
        b.putBoolean("padding_enabled", paddingEnabled);
        b.putBoolean("padding_hide_all", paddingHideAll);
        b.putInt("padding_start_style", paddingStartStyle);
        b.putInt("padding_start", paddingStart);
        b.putInt("padding_top_style", paddingTopStyle);
        b.putInt("padding_top", paddingTop);
        b.putInt("padding_end_style", paddingEndStyle);
        b.putInt("padding_end", paddingEnd);
        b.putInt("padding_bottom_style", paddingBottomStyle);
        b.putInt("padding_bottom", paddingBottom);
        return b;
    }

    public static Bundle statusBarPart(Object[] part) {
        Bundle b = new Bundle();
        for (int i = 0; i < STATUS_BAR_KEYS.length; i++) {
            Object value = part[i];
            if (value instanceof Boolean) {
                b.putBoolean(STATUS_BAR_KEYS[i], (Boolean) value);
            } else if (value instanceof Integer) {
                b.putInt(STATUS_BAR_KEYS[i], (Integer) value);
            } else {
                b.putString(STATUS_BAR_KEYS[i], (String) value);
            }
        }
        return b;
    }

    public final int[] counts() {
        return new int[]{entryCount, groupCount, itemCount};
    }

    public static Bundle put(Bundle b, String key, Object value) {
        if (value instanceof Boolean) {
            b.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            b.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            b.putInt(key, (Integer) value);
        } else {
            b.putString(key, (String) value);
        }
        return b;
    }

    /** A copy with one plain value replaced. */
    public final NotificationWrapper with(String key, Object value) {
        return new NotificationWrapper(put(values(), key, value), display, options, telemetry, notificationClock, blurSettings, counts());
    }

    /** The status-bar part of update (values, telemetry, clock, control center) over this config. */
    public final NotificationWrapper applyUpdate(NotificationWrapper update) {
        Bundle v = values();
        Bundle part = update.values();
        for (String key : STATUS_BAR_KEYS) {
            v.remove(key);
        }
        for (String key : STATUS_BAR_KEYS) {
            put(v, key, part.get(key));
        }
        return new NotificationWrapper(v, display, options, update.telemetry, update.notificationClock, update.blurSettings, counts());
    }

    public final NotificationWrapper withRevision(long revision) {
        return with("config_revision", revision);
    }

    public final NotificationWrapper withBlur(BlurSettings blurSettings) {
        return new NotificationWrapper(values(), display, options, telemetry, notificationClock, blurSettings, counts());
    }

    public final NotificationWrapper withTelemetry(PuzzleState telemetry) {
        return new NotificationWrapper(values(), display, options, telemetry, notificationClock, blurSettings, counts());
    }

    public final NotificationWrapper withState(PuzzleState telemetry) {
        return withTelemetry(telemetry);
    }

    public final NotificationWrapper withDisplay(DisplaySettings display) {
        return new NotificationWrapper(values(), display, options, telemetry, notificationClock, blurSettings, counts());
    }

    public final NotificationWrapper withOptions(Options options) {
        return new NotificationWrapper(values(), display, options, telemetry, notificationClock, blurSettings, counts());
    }

    public final NotificationWrapper withNotificationClock(PresetConfig clock) {
        return new NotificationWrapper(values(), display, options, telemetry, clock, blurSettings, counts());
    }

    /** Turns the custom notification-shade clock on or off, keeping its other settings. */
    public final NotificationWrapper withNotificationClockEnabled(boolean enabled) {
        PresetConfig c = notificationClock;
        PresetConfig clock = new PresetConfig(enabled, c.clockFormat, c.clockFontSize, c.verticalOffset, c.customDate, c.dateFormat, c.dateFontSize, c.dateOffset, c.listOffset, c.centerTime, c.autoCenterDate, c.hideNotificationSettings);
        return new NotificationWrapper(values(), display, options, telemetry, clock, blurSettings, counts());
    }

    public final NotificationWrapper withStatusBarEnabled(boolean value) {
        return with("status_bar_enabled", value);
    }

    /** The control center's master switch, kept in its settings. */
    public final NotificationWrapper withControlCenterEnabled(boolean value) {
        BlurSettings settings = blurSettings.copy();
        settings.enabled = value;
        return withBlur(settings);
    }

    public final NotificationWrapper withVibrationEnabled(boolean value) {
        return with("vibration_enabled", value);
    }

    public final NotificationWrapper withDebugLogging(boolean value) {
        return with("debug_logging", value);
    }

    public final NotificationWrapper withHideGestureLine(boolean value) {
        return with("hide_gesture_line", value);
    }

    /** The status-bar height in dp; withEdge is the same setter as the layout page calls it. */
    public final NotificationWrapper withStatusBarHeight(int dp) {
        return with("status_bar_height", dp);
    }

    public final NotificationWrapper withEdge(int dp) {
        return withStatusBarHeight(dp);
    }

    /** Icon scale; withPrimaryPercent, withDesktopSize and withBatteryScale set the same value. */
    public final NotificationWrapper withPrimaryPercent(int percent) {
        return with("icon_scale", percent);
    }

    public final NotificationWrapper withDesktopSize(int percent) {
        return withPrimaryPercent(percent);
    }

    public final NotificationWrapper withBatteryScale(int percent) {
        return withPrimaryPercent(percent);
    }

    /** Stroke scale; withCursorInput sets the same value. */
    public final NotificationWrapper withSecondaryPercent(int percent) {
        return with("stroke_scale", percent);
    }

    public final NotificationWrapper withCursorInput(int percent) {
        return withSecondaryPercent(percent);
    }

    /** Horizontal offset of the spanning fusion. */
    public final NotificationWrapper withMode(int dp) {
        return with("span_horizontal_offset", dp);
    }

    /** Vertical offset of the spanning fusion. */
    public final NotificationWrapper withScreenGap(int dp) {
        return with("span_vertical_offset", dp);
    }

    /** Double row, spanning rows and custom time, in that order. */
    public final NotificationWrapper withFirstFlag(boolean value) {
        return with("double_row", value);
    }

    public final NotificationWrapper withSecondFlag(boolean value) {
        return with("span_rows", value);
    }

    public final NotificationWrapper withThirdFlag(boolean value) {
        return with("custom_time_enabled", value);
    }

    /** Weather in the status clock. */
    public final NotificationWrapper withPrimaryToggle(boolean value) {
        return with("show_weather", value);
    }

    /** The wifi icon. */
    public final NotificationWrapper withSecondaryToggle(boolean value) {
        return with("show_wifi_icon", value);
    }

    /** The custom clock pattern; withText sets the same value. */
    public final NotificationWrapper withPattern(String pattern) {
        return with("custom_time_format", pattern == null ? "" : pattern);
    }

    public final NotificationWrapper withText(String pattern) {
        return withPattern(pattern);
    }

    /** Size of the battery (slot 0), network (1) or signal (2) icon in percent. */
    public final NotificationWrapper withSlotValue(int slot, int percent) {
        DisplaySettings d = display;
        return withDisplay(new DisplaySettings(d.leftMode, d.rightMode, d.thirdMode, slot == 0 ? percent : d.opacity1, slot == 1 ? percent : d.opacity2, slot == 2 ? percent : d.opacity3, d.offsetX, d.offsetY, d.enabled));
    }

    /** Places the time (slot 0), notification icons (1) or system icons (2) on a row and side. */
    public final NotificationWrapper withSlotPosition(int slot, int row, int side) {
        String prefix = slot == 0 ? "time" : slot == 1 ? "notification_icons" : "system_icons";
        return new NotificationWrapper(put(put(values(), prefix + "_row", row), prefix + "_side", side), display, options, telemetry, notificationClock, blurSettings, counts());
    }

    /** The same placement, side (horizontal) first. */
    public final NotificationWrapper withPlacement(int slot, int horizontal, int vertical) {
        return withSlotPosition(slot, vertical, horizontal);
    }

    /**
     * Reads the config in a host process: the snapshot the settings app last published there, or
     * the defaults when there is none. In the settings app itself the stored config is read.
     */
    public static NotificationWrapper load(Context context) {
        if (context.getPackageName().equals("io.github.example.fusionstatusbar")) {
            return instance = ControlUtils.loadConfig(context);
        }
        try {
            SharedPreferences preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("fusion_statusbar_runtime", Context.MODE_PRIVATE);
            String snapshot = preferences.getString("config_snapshot_v1", null);
            return instance = snapshot == null ? defaults() : ControlUtils.parseConfigJson(snapshot);
        } catch (org.json.JSONException | RuntimeException e) {
            return instance = defaults();
        }
    }

    /** The config this process last loaded (the defaults before any load). */
    public static NotificationWrapper getInstance() {
        NotificationWrapper current = instance;
        return current != null ? current : defaults();
    }

    /** The plain value stored under key, or null. */
    public final Object resolve(String key) {
        return key == null ? null : values().get(key);
    }

    /** The settings app's pending control-center preview request, or null when it cannot be read. */
    public static Bundle loadExtras(Context context) {
        try {
            return context.getContentResolver().call(Uri.parse("content://" + AUTHORITY + "/control_center_preview"), "control_center_preview_state", null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Icon sizes are percentages from 50 to 150. */
    public static int normalizePercent(int percent) {
        return clamp(percent, 50, 150);
    }

    /** 0 keeps the system clock size; any other size is clamped to 8..48 sp. */
    public static int clockSize(int sp) {
        return sp == 0 ? 0 : clamp(sp, 8, 48);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
