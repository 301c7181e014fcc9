/*
 * Plain mutable holder of three visibility flags and its own RingDrawer.
 */
package app.statusbar;

public final class DisplayState {
    public final RingDrawer flags = new RingDrawer();
    public boolean showText;
    public boolean showIcon;
    public boolean showBadge;
}
