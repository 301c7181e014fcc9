package app.statusbar;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The control-center settings: whether the module takes over the control center, the tile order
 * and the hidden tiles, the grid (columns, icon scale, margins, gap, component spans, layout plan),
 * panel sides, surface alphas, the material mode, and the options of the system menus. The first
 * 21 fields are what the constructor takes and what writeTo stores, with the surface, the border,
 * the rows, size, blur and corner radius of the appearance sheet; the rest are look values of
 * the surfaces and the power menu with fixed defaults. Instances are not changed after they are
 * built: every with/copy method returns a new one.
 */
public final class BlurSettings {
    /** The tiles of the stock control center, in their default order. */
    public static final String DEFAULT_ORDER = "cell,wifi,bt,airplane,mute,flashlight,screenshot,batterysaver,rotation,controls,custom(com.miui.screenrecorder/.service.QuickService),hotspot,satellite";

    public boolean enabled;
    /** Tile specs in display order, comma separated. */
    public String tileOrder;
    /** Tile specs that are not shown, comma separated. */
    public String hiddenTiles;
    /** Grid columns, 3 to 6. */
    public int columns;
    /** Tile icon scale in percent, 70 to 130. */
    public int iconScale;
    /** Side margin of the panel in dp, 0 to 32. */
    public int sideMargin;
    /** Vertical margin between rows in dp, 0 to 24. */
    public int verticalMargin;
    /** How tile labels are shown: 0 as is, 1 short, 2 hidden. */
    public int labelFormat;
    /** Component spans, "spec=WxH" joined by '|'. */
    public String componentSpecs;
    /** The encoded layout plan; empty when the native layout is used. */
    public String layoutPlan;
    /** Tile specs drawn with their own icon, comma separated. */
    public String icons;
    /** Which panel a tile goes to, "spec=left" or "spec=right" joined by ','. */
    public String sides;
    /** Alpha of the notification-center surfaces in percent. */
    public int alphaPercent;
    /** Alpha of the widget surfaces in percent. */
    public int widgetAlpha;
    /** Alpha of the slider surfaces in percent. */
    public int sliderAlpha;
    /** The material mode: 1 keeps the own colours, 2 clear, 11 light or dark by the night mode, others light (a1.a_2.c). */
    public int mode;
    public boolean flatCorners;
    /** Gap between tiles in grid units, 1 to 4. */
    public int gap;
    public ModuleOptions options;
    public boolean followSystem;
    public boolean persistent;

    // Look values of the surfaces and system menus.
    public int tileSize;
    public boolean hideCarrier;
    public boolean hideDate;
    public int textColor;
    public int scalePercent = 100;
    public int columnGap;
    public int sideGapDp;
    public boolean roundCorners = true;
    public int cornerRadius = 16;
    public int blurRadius;
    public int blurAlpha = 100;
    public int blurTint;
    public int blurScale = 100;
    public int blurPercent = 100;
    public int opacityPercent = 100;
    public int altOpacityPercent = 100;
    public boolean forceBlur;
    public int textSizePercent = 100;
    public int material;
    public boolean strokeEnabled;
    public int strokeWidth = 1;
    public int level;
    // The tile style of the editor.
    public int style;
    public int shape;
    public int color;
    public int opacity = 100;
    public int scale = 100;
    public int rows = 1;
    public int spacing;
    public int padding;
    public int cornerStyle;
    /** The tiles the workspace canvas shows: the order without the hidden ones. */
    public List canvasItems;

    public BlurSettings(boolean enabled, String tileOrder, String hiddenTiles, int columns, int iconScale, int sideMargin, int verticalMargin, int labelFormat, String componentSpecs, String layoutPlan, String icons, String sides, int alphaPercent, int widgetAlpha, int sliderAlpha, int mode, boolean flatCorners, int gap, ModuleOptions options, boolean followSystem, boolean persistent) {
        this.enabled = enabled;
        this.tileOrder = sanitize(tileOrder, DEFAULT_ORDER);
        this.hiddenTiles = sanitize(hiddenTiles, "");
        this.columns = clamp(columns, 3, 6);
        this.iconScale = clamp(iconScale, 70, 130);
        this.sideMargin = clamp(sideMargin, 0, 32);
        this.verticalMargin = clamp(verticalMargin, 0, 24);
        this.labelFormat = clamp(labelFormat, 0, 2);
        this.componentSpecs = componentSpecs == null ? "" : componentSpecs;
        this.layoutPlan = layoutPlan == null ? "" : layoutPlan;
        this.icons = sanitize(icons, "");
        this.sides = sides == null ? "" : sides;
        this.alphaPercent = clamp(alphaPercent, 0, 100);
        this.widgetAlpha = clamp(widgetAlpha, 0, 100);
        this.sliderAlpha = clamp(sliderAlpha, 0, 100);
        this.mode = mode;
        this.flatCorners = flatCorners;
        this.gap = clamp(gap, 1, 4);
        this.options = options != null ? options : new ModuleOptions(true, true, true, true, false, false);
        this.followSystem = followSystem;
        this.persistent = persistent;
        this.canvasItems = buildCanvasItems();
    }

    /** Reads what writeTo wrote; missing keys get the default values. */
    public static BlurSettings fromBundle(Bundle b) {
        BlurSettings read = new BlurSettings(b.getBoolean("control_center_takeover", false), b.getString("control_center_tile_order", DEFAULT_ORDER),
                b.getString("control_center_hidden_tiles", ""), b.getInt("control_center_columns", 4), b.getInt("control_center_icon_scale", 100),
                b.getInt("control_center_side_margin", 0), b.getInt("control_center_vertical_margin", 0), b.getInt("control_center_label_format", 0),
                b.getString("control_center_component_specs", ""), b.getString("control_center_layout_plan", ""), b.getString("control_center_icons", ""),
                b.getString("control_center_sides", ""), b.getInt("control_center_alpha", 100), b.getInt("control_center_widget_alpha", 100),
                b.getInt("control_center_slider_alpha", 100), b.getInt("control_center_material_mode", 1), b.getBoolean("control_center_flat_corners", false),
                b.getInt("control_center_gap", 1), new ModuleOptions(b.getBoolean("system_surface_power_menu", true), b.getBoolean("system_surface_volume_dialog", true),
                b.getBoolean("system_surface_notifications", true), b.getBoolean("system_surface_heads_up", true), b.getBoolean("system_surface_extended_power_menu", false),
                b.getBoolean("system_surface_compact_volume", false)), b.getBoolean("control_center_follow_system", false), b.getBoolean("control_center_persistent", false));
        read.material = b.getInt("control_center_surface", 0);
        read.strokeEnabled = b.getBoolean("control_center_border_enabled", false);
        read.strokeWidth = Math.max(0, b.getInt("control_center_border_width", 1));
        read.rows = Math.max(1, b.getInt("control_center_rows", 1));
        read.tileSize = Math.max(0, b.getInt("control_center_tile_size", 0));
        read.blurRadius = Math.max(0, b.getInt("control_center_blur_radius", 0));
        read.blurAlpha = clamp(b.getInt("control_center_blur_alpha", 100), 0, 100);
        read.blurTint = b.getInt("control_center_blur_tint", 0);
        read.cornerRadius = Math.max(0, b.getInt("control_center_corner_radius", 16));
        return read;
    }

    public static BlurSettings defaults() {
        return new BlurSettings(false, DEFAULT_ORDER, "", 4, 100, 0, 0, 0, "", "", "", "", 100, 100, 100, 1, false, 1, null, false, false);
    }

    /** The settings SystemUI currently runs with. */
    public static BlurSettings current() {
        BlurSettings settings = SystemMenuHook.settings;
        return settings != null ? settings : defaults();
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Normalizes a comma-separated spec list: entries are trimmed, lower-cased outside custom(...),
     * empty and repeated entries dropped. An empty result gives fallback.
     */
    public static String sanitize(String value, String fallback) {
        LinkedHashSet<String> specs = new LinkedHashSet<>();
        if (value != null) {
            for (String entry : value.split(",")) {
                String spec = normalizeSpec(entry);
                if (!spec.isEmpty()) {
                    specs.add(spec);
                }
            }
        }
        return specs.isEmpty() ? (fallback == null ? "" : fallback) : String.join(",", specs);
    }

    /** Parses "key=value" entries joined by ','; keys are normalized, later entries win. */
    public static Map<String, String> parseEntries(String raw) {
        LinkedHashMap<String, String> entries = new LinkedHashMap<>();
        if (raw == null) {
            return entries;
        }
        for (String entry : raw.split(",")) {
            int eq = entry.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = normalizeSpec(entry.substring(0, eq));
            String value = entry.substring(eq + 1).trim().toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && !value.isEmpty()) {
                entries.put(key, value);
            }
        }
        return entries;
    }

    /**
     * A tile spec as stored: spaces removed and lower case, except the component inside
     * custom(...), whose package and class names keep their case.
     */
    public static String normalizeSpec(String spec) {
        if (spec == null) {
            return "";
        }
        String trimmed = spec.replace(" ", "").trim();
        if (trimmed.regionMatches(true, 0, "custom(", 0, 7)) {
            return "custom(" + trimmed.substring(7);
        }
        return trimmed.toLowerCase(Locale.ROOT);
    }

    /** A tag as written in a plan: a normalized spec with anything but [a-z0-9_.:/()-] removed. */
    public static String normalizeTag(String tag) {
        String spec = normalizeSpec(tag);
        StringBuilder out = new StringBuilder(spec.length());
        for (int i = 0; i < spec.length(); i++) {
            char c = spec.charAt(i);
            if (Character.isLetterOrDigit(c) || "_.:/()-".indexOf(c) >= 0) {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** The key overrides and lookups are stored under. */
    public static String keyFor(String spec) {
        return normalizeSpec(spec == null ? null : spec.toLowerCase(Locale.ROOT));
    }

    public static List<String> splitSpecs(String value) {
        ArrayList<String> list = new ArrayList<>();
        if (value != null && !value.isEmpty()) {
            for (String spec : value.split(",")) {
                if (!spec.isEmpty()) {
                    list.add(spec);
                }
            }
        }
        return list;
    }

    public final List buildCanvasItems() {
        ArrayList<String> items = new ArrayList<>();
        for (String spec : getOrder()) {
            if (!isHidden(spec)) {
                items.add(spec);
            }
        }
        return Collections.unmodifiableList(items);
    }

    public final List<String> getOrder() {
        return splitSpecs(tileOrder);
    }

    public final boolean isHidden(String spec) {
        return spec != null && splitSpecs(hiddenTiles).contains(normalizeSpec(spec));
    }

    /** PatternFilter's test: a tile matches when it is hidden. */
    public final boolean matches(String spec) {
        return isHidden(spec);
    }

    /** Tiles are reordered or filtered once the order or the hidden set differs from stock. */
    public final boolean filtersTiles() {
        return !hiddenTiles.isEmpty() || !tileOrder.equals(DEFAULT_ORDER);
    }

    /** The compact tile list follows the configured order and hidden set. */
    public final boolean isTileBlurActive() {
        return filtersTiles();
    }

    /** The panel is restyled when any grid value differs from the stock grid. */
    public final boolean stylesPanel() {
        return columns != 4 || iconScale != 100 || sideMargin != 0 || verticalMargin != 0 || gap != 1 || hasCustomSpans();
    }

    public final boolean hasLayoutPlan() {
        return !layoutPlan.isEmpty();
    }

    /** A layout plan drives the native control center. */
    public final boolean isStockLayout() {
        return hasLayoutPlan();
    }

    /** Without a plan the native control center keeps its own layout and shapes. */
    public final boolean nativeMode() {
        return !hasLayoutPlan();
    }

    public final boolean isCornerFlat() {
        return flatCorners;
    }

    public final boolean hasCustomSpans() {
        return !componentSpecs.isEmpty();
    }

    /** The span "WxH" of spec, or null when none is set. */
    public final int[] spanOf(String spec) {
        String key = normalizeSpec(spec);
        for (String entry : componentSpecs.split("\\|")) {
            int eq = entry.indexOf('=');
            int x = entry.indexOf('x', eq + 1);
            if (eq <= 0 || x < 0 || !normalizeSpec(entry.substring(0, eq)).equals(key)) {
                continue;
            }
            try {
                return new int[]{clamp(Integer.parseInt(entry.substring(eq + 1, x).trim()), 1, 6), clamp(Integer.parseInt(entry.substring(x + 1).trim()), 1, 6)};
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public final int getWidth(String spec) {
        int[] span = spanOf(spec);
        return span == null ? 1 : span[0];
    }

    public final int getHeight(String spec) {
        int[] span = spanOf(spec);
        return span == null ? 1 : span[1];
    }

    /** Writes the stored values (the constructor's, the surface, the border and the editor's appearance) under their config keys. */
    public final void writeTo(Bundle bundle) {
        bundle.putBoolean("control_center_takeover", enabled);
        bundle.putString("control_center_tile_order", tileOrder);
        bundle.putString("control_center_hidden_tiles", hiddenTiles);
        bundle.putInt("control_center_columns", columns);
        bundle.putInt("control_center_icon_scale", iconScale);
        bundle.putInt("control_center_side_margin", sideMargin);
        bundle.putInt("control_center_vertical_margin", verticalMargin);
        bundle.putInt("control_center_label_format", labelFormat);
        bundle.putString("control_center_component_specs", componentSpecs);
        bundle.putString("control_center_layout_plan", layoutPlan);
        bundle.putString("control_center_icons", icons);
        bundle.putString("control_center_sides", sides);
        bundle.putInt("control_center_alpha", alphaPercent);
        bundle.putInt("control_center_widget_alpha", widgetAlpha);
        bundle.putInt("control_center_slider_alpha", sliderAlpha);
        bundle.putInt("control_center_material_mode", mode);
        bundle.putBoolean("control_center_flat_corners", flatCorners);
        bundle.putInt("control_center_gap", gap);
        bundle.putBoolean("control_center_follow_system", followSystem);
        bundle.putBoolean("control_center_persistent", persistent);
        bundle.putBoolean("system_surface_power_menu", options.powerMenu);
        bundle.putBoolean("system_surface_volume_dialog", options.volumeDialog);
        bundle.putBoolean("system_surface_notifications", options.notificationSurface);
        bundle.putBoolean("system_surface_heads_up", options.headsUpSurface);
        bundle.putBoolean("system_surface_extended_power_menu", options.extendedPowerMenu);
        bundle.putBoolean("system_surface_compact_volume", options.compactVolume);
        bundle.putInt("control_center_surface", material);
        bundle.putBoolean("control_center_border_enabled", strokeEnabled);
        bundle.putInt("control_center_border_width", strokeWidth);
        bundle.putInt("control_center_rows", rows);
        bundle.putInt("control_center_tile_size", tileSize);
        bundle.putInt("control_center_blur_radius", blurRadius);
        bundle.putInt("control_center_blur_alpha", blurAlpha);
        bundle.putInt("control_center_blur_tint", blurTint);
        bundle.putInt("control_center_corner_radius", cornerRadius);
    }

    /** A copy with every field, the extra look values included. */
    public final BlurSettings copy() {
        BlurSettings c = new BlurSettings(enabled, tileOrder, hiddenTiles, columns, iconScale, sideMargin, verticalMargin, labelFormat, componentSpecs, layoutPlan, icons, sides, alphaPercent, widgetAlpha, sliderAlpha, mode, flatCorners, gap, options, followSystem, persistent);
        c.tileSize = tileSize;
        c.hideCarrier = hideCarrier;
        c.hideDate = hideDate;
        c.textColor = textColor;
        c.scalePercent = scalePercent;
        c.columnGap = columnGap;
        c.sideGapDp = sideGapDp;
        c.roundCorners = roundCorners;
        c.cornerRadius = cornerRadius;
        c.blurRadius = blurRadius;
        c.blurAlpha = blurAlpha;
        c.blurTint = blurTint;
        c.blurScale = blurScale;
        c.blurPercent = blurPercent;
        c.opacityPercent = opacityPercent;
        c.altOpacityPercent = altOpacityPercent;
        c.forceBlur = forceBlur;
        c.textSizePercent = textSizePercent;
        c.material = material;
        c.strokeEnabled = strokeEnabled;
        c.strokeWidth = strokeWidth;
        c.level = level;
        c.style = style;
        c.shape = shape;
        c.color = color;
        c.opacity = opacity;
        c.scale = scale;
        c.rows = rows;
        c.spacing = spacing;
        c.padding = padding;
        c.cornerStyle = cornerStyle;
        return c;
    }

    /** The tile style values of the editor replaced. */
    public final BlurSettings copy(int style, int shape, int color, int opacity, int scale, int columns, int rows, int spacing, int padding) {
        BlurSettings c = copy();
        c.style = style;
        c.shape = shape;
        c.color = color;
        c.opacity = clamp(opacity, 0, 100);
        c.scale = Math.max(1, scale);
        c.columns = clamp(columns, 3, 6);
        c.rows = Math.max(1, rows);
        c.spacing = Math.max(0, spacing);
        c.padding = Math.max(0, padding);
        return c;
    }

    public final BlurSettings copyWith(int level, boolean followSystem) {
        BlurSettings c = copy();
        c.level = level;
        c.followSystem = followSystem;
        return c;
    }

    public final BlurSettings withSize(int size) {
        BlurSettings c = copy();
        c.tileSize = Math.max(0, size);
        return c;
    }

    public final BlurSettings withBlur(int radius, int alpha, int tint) {
        BlurSettings c = copy();
        c.blurRadius = Math.max(0, radius);
        c.blurAlpha = clamp(alpha, 0, 100);
        c.blurTint = tint;
        return c;
    }

    public final BlurSettings withCorners(int cornerRadius, int cornerStyle) {
        BlurSettings c = copy();
        c.cornerRadius = Math.max(0, cornerRadius);
        c.cornerStyle = cornerStyle;
        return c;
    }

    public final BlurSettings withOptions(ModuleOptions options) {
        BlurSettings c = copy();
        c.options = options;
        return c;
    }

    public final BlurSettings withLayoutData(String layoutPlan) {
        BlurSettings c = copy();
        c.layoutPlan = layoutPlan == null ? "" : layoutPlan;
        return c;
    }

    /** The tile style values of the editor taken from style. */
    public final BlurSettings withStyle(BlurSettings style) {
        return copy(style.style, style.shape, style.color, style.opacity, style.scale, style.columns, style.rows, style.spacing, style.padding);
    }

    /** A copy drawn at percent of the normal size, as the power menu's side buttons are. */
    public final BlurSettings scaled(int percent) {
        BlurSettings c = copy();
        c.scalePercent = Math.max(1, percent);
        return c;
    }
}
