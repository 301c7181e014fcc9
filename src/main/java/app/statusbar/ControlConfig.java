package app.statusbar;

/**
 * What an editor preview card shows: the tile key, the captured native look for its on and off
 * states (null when none was captured), the shape code (1 rounded rectangle, 2 capsule, 3 circle)
 * with its corner radius in px, and whether the card is dimmed, a group or accented.
 */
public final class ControlConfig {
    public final String key;
    public final TileSpec2 onLabels;
    public final TileSpec2 offLabels;
    public final int shape;
    public final float cornerRadius;
    public final boolean dimmed;
    public final boolean isGroup;
    public final boolean accented;

    public ControlConfig(String key, TileSpec2 onLabels, TileSpec2 offLabels, int shape, float cornerRadius, boolean dimmed, boolean isGroup, boolean accented) {
        this.key = key;
        this.onLabels = onLabels;
        this.offLabels = offLabels;
        this.shape = shape;
        this.cornerRadius = cornerRadius;
        this.dimmed = dimmed;
        this.isGroup = isGroup;
        this.accented = accented;
    }
}
