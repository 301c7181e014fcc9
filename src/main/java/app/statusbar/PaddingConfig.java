/*
 * An immutable copy of the padding settings from a NotificationWrapper. When padding is disabled,
 * every padding value becomes 0 and hideAll becomes false. equals and hashCode cover all ten
 * fields, so two configs compare equal exactly when every stored value matches.
 */
package app.statusbar;

public final class PaddingConfig {
    public final boolean enabled;
    public final boolean hideAll;
    public final int startStyle;
    public final int startPadding;
    public final int endStyle;
    public final int endPadding;
    public final int topStyle;
    public final int topPadding;
    public final int bottomStyle;
    public final int bottomPadding;

    /**
     * enabled is assigned before the sanitize calls below, because sanitize reads it.
     */
    public PaddingConfig(NotificationWrapper mainConfig) {
        enabled = mainConfig.paddingEnabled;
        hideAll = enabled && mainConfig.paddingHideAll;
        startStyle = mainConfig.paddingStartStyle;
        startPadding = sanitize(mainConfig.paddingStart);
        endStyle = mainConfig.paddingEndStyle;
        endPadding = sanitize(mainConfig.paddingEnd);
        topStyle = mainConfig.paddingTopStyle;
        topPadding = sanitize(mainConfig.paddingTop);
        bottomStyle = mainConfig.paddingBottomStyle;
        bottomPadding = sanitize(mainConfig.paddingBottom);
    }

    public static PaddingConfig of(NotificationWrapper config) {
        // A null config falls back to NotificationWrapper.defaults().
        return new PaddingConfig(config != null ? config : NotificationWrapper.defaults());
    }

    /**
     * Returns 0 when padding is disabled. Otherwise it clamps the value to the range 0 to 1, so 5
     * gives 1 and -3 gives 0.
     */
    public int sanitize(int value) {
        if (!enabled) return 0;
        int minPadding = 0;
        int maxPadding = 1;
        return Math.max(minPadding, Math.min(maxPadding, value));
    }

    /**
     * hideAll zeroes only the bottom padding. The top value is returned unchanged.
     */
    public int paddingFor(boolean fromBottom) {
        if (hideAll && fromBottom) return 0;
        return fromBottom ? bottomPadding : topPadding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaddingConfig)) return false;
        PaddingConfig that = (PaddingConfig) other;
        return enabled == that.enabled
                && hideAll == that.hideAll
                && startStyle == that.startStyle
                && startPadding == that.startPadding
                && endStyle == that.endStyle
                && endPadding == that.endPadding
                && topStyle == that.topStyle
                && topPadding == that.topPadding
                && bottomStyle == that.bottomStyle
                && bottomPadding == that.bottomPadding;
    }

    @Override
    public int hashCode() {
        int result = (enabled ? 1 : 0);
        result = result * 31 + (hideAll ? 1 : 0);
        result = result * 31 + startStyle;
        result = result * 31 + startPadding;
        result = result * 31 + endStyle;
        result = result * 31 + endPadding;
        result = result * 31 + topStyle;
        result = result * 31 + topPadding;
        result = result * 31 + bottomStyle;
        result = result * 31 + bottomPadding;
        return result;
    }
}
