package app.statusbar;

/**
 * What the editor overlay shows for the selected item: whether it belongs to a pair or a group,
 * is locked or hidden, and which arrangement its pair button offers. value orders items by their
 * position in the editor.
 */
public final class ClockState {
    /** The pair the item belongs to, or null. */
    public final Object pair;
    /** The group the item belongs to, or null. */
    public final Object group;
    public final boolean locked;
    /** True while the item is hidden, so the overlay offers to show it. */
    public final boolean hidden;
    /** True while the pair sits side by side (width 1), so the overlay offers to stack it, as its page does. */
    public final boolean vertical;
    public final int value;

    public ClockState(Object pair, Object group, boolean locked, boolean hidden, boolean vertical, int value) {
        this.pair = pair;
        this.group = group;
        this.locked = locked;
        this.hidden = hidden;
        this.vertical = vertical;
        this.value = value;
    }
}
