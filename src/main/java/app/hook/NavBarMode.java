package app.hook;

/**
 * SystemUI's navigation bar modes, in the order of their int values (mNavBarMode): three
 * buttons 0, two buttons 1, gestures 2.
 */
public enum NavBarMode {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURAL;

    /** The mode for an mNavBarMode value; unknown values read as three buttons. */
    public static NavBarMode of(int value) {
        NavBarMode[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : THREE_BUTTON;
    }
}
