package app.statusbar;

/**
 * Two values kept together: a dialog and its sheet, a getter and setter method, or the lunar month
 * and day labels of a date.
 */
public final class HookContext {
    /** Empty lunar labels, used when a date has no calendar data. */
    public static final HookContext DEFAULT = new HookContext("", "");

    public final Object first;
    public final Object second;

    public HookContext(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
