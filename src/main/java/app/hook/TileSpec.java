/*
 * Immutable tile description whose constructor normalizes two inputs: a null label becomes an
 * empty string, and compact is true only when visible and compactRequested are both true, so
 * visible false with compactRequested true gives compact false.
 */
package app.hook;

public final class TileSpec {
    public final int id;
    public final boolean enabled;
    public final String label;
    public final int iconRes;
    public final int colorRes;
    public final int order;
    public final boolean visible;
    public final boolean compact;
    public final boolean pinned;


    public TileSpec(int id, boolean enabled, String label, int iconRes, int colorRes, int order, boolean visible, boolean compactRequested, boolean pinned) {
        this.id = id;
        this.enabled = enabled;
        this.label = label == null ? "" : label;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.order = order;
        this.visible = visible;
        this.compact = visible && compactRequested;
        this.pinned = pinned;
    }

}
