/*
 * Immutable snapshot of StyleSettings with value equality, so two snapshots can be compared to
 * tell whether anything changed. margin, inset, padding and shadow are clamped to 0 or 1 and
 * forced to 0 when disabled, and active needs enabled as well. pick returns 0, shadow or padding
 * depending on the selection and active state.
 */
package app.hook;

public final class StyleConfig {
    public final boolean enabled;
    public final boolean active;
    public final int gap;
    public final int margin;
    public final int offset;
    public final int inset;
    public final int radius;
    public final int padding;
    public final int alpha;
    public final int shadow;

    public StyleConfig(StyleSettings settings) {
        // enabled must be assigned first, because clampIfEnabled reads it for the fields below.
        enabled = settings.enabled;
        active = settings.enabled && settings.active;
        gap = settings.gap;
        margin = clampIfEnabled(settings.margin);
        offset = settings.offset;
        inset = clampIfEnabled(settings.inset);
        radius = settings.radius;
        padding = clampIfEnabled(settings.padding);
        alpha = settings.alpha;
        shadow = clampIfEnabled(settings.shadow);
    }

    public static StyleConfig fromConfig(StyleSettings settings) {
        // A null settings object falls back to the defaults.
        return new StyleConfig(settings == null ? StyleSettings.defaults() : settings);
    }

    public int clampIfEnabled(int value) {
        // Clamps to the range 0 to 1, e.g. 5 gives 1 and -3 gives 0; when disabled it always gives
        // 0.
        return !enabled ? 0 : Math.max(0, Math.min(1, value));
    }

    public int pick(boolean selected) {
        // An active, selected state gets 0; otherwise selected gets shadow and unselected gets
        // padding.
        if (active && selected) {
            return 0;
        }
        return selected ? shadow : padding;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StyleConfig)) {
            return false;
        }
        StyleConfig that = (StyleConfig) object;
        return enabled == that.enabled && active == that.active && gap == that.gap && margin == that.margin && offset == that.offset && inset == that.inset && radius == that.radius && padding == that.padding && alpha == that.alpha && shadow == that.shadow;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal snapshots always hash alike.
        int value = enabled ? 1 : 0;
        value = 31 * value + (active ? 1 : 0);
        value = 31 * value + gap;
        value = 31 * value + margin;
        value = 31 * value + offset;
        value = 31 * value + inset;
        value = 31 * value + radius;
        value = 31 * value + padding;
        value = 31 * value + alpha;
        return 31 * value + shadow;
    }
}
