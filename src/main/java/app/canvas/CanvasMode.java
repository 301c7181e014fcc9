package app.canvas;

/**
 * Which grid of a layout plan SystemUI shows: 1 follows the screen orientation, 2 always the
 * portrait grid, 3 always the landscape grid.
 */
public final class CanvasMode {
    public static final int AUTO = 1;
    public static final int PORTRAIT = 2;
    public static final int LANDSCAPE = 3;

    private CanvasMode() {
    }

    public static String label(int mode) {
        switch (mode) {
            case PORTRAIT:
                return "portrait";
            case LANDSCAPE:
                return "landscape";
            default:
                return "auto";
        }
    }
}
