package app.hook;

/**
 * Settings the gesture-line hooks read on every call: whether the navigation gesture line is
 * hidden. The module updates it when a new config arrives.
 */
public final class HookSettings {
    /** True while the gesture line is to be hidden. */
    public volatile boolean enabled;

    public HookSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
