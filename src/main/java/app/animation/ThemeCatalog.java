package app.animation;

/**
 * The two tint colours of the arrow icon: one while its row is active, one while it is not.
 */
public final class ThemeCatalog {
    public final long activeColor;
    public final long inactiveColor;

    public ThemeCatalog(long activeColor, long inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }
}
