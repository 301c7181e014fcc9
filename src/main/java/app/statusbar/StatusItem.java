package app.statusbar;

/**
 * One control-center item as captured on the native panel: its key and its bounds in pixels, and
 * for sliders the orientation (1 vertical). Native layout import snaps these onto the editor grid.
 */
public final class StatusItem {
    public final String key;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final int orientation;

    public StatusItem(String key, int left, int top, int width, int height, int orientation) {
        this.key = key;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
