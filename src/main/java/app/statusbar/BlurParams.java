package app.statusbar;

/**
 * Blur values for one view as the MIUI blur setters take them. A fresh holder asks for no blur:
 * mode 0, radius 0, the view blur left on and no fixed mode.
 */
public final class BlurParams {
    /** When set, the view blur mode is always 2 instead of the radius. */
    public boolean fixedMode;
    public int backgroundBlurMode;
    public int backgroundBlurRadius;
    /** When set, the view blur mode is forced to 0. */
    public boolean viewBlurDisabled;
}
