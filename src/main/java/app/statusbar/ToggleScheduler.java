package app.statusbar;

/**
 * The state a delayed ModeToggleRunnable sets: token names the latest request, so a runnable made
 * for an older token does nothing.
 */
public abstract class ToggleScheduler {
    public static volatile int token;
    public static volatile boolean toggled;

    public static void setToggled(boolean value) {
        toggled = value;
    }
}
