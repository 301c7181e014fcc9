package app.statusbar;

/**
 * One installed app in the desktop app lists. The launch activity and whether it is disabled are
 * filled in after construction, when the launcher activities are scanned.
 */
public final class AppEntry {
    public final String packageName;
    public final String label;
    public final boolean appDisabled;
    public final boolean suspended;
    /** Class name of the first enabled launcher activity, or null when the app has none. */
    public String launchActivity;
    public boolean launchDisabled;

    public AppEntry(String packageName, String label, boolean appDisabled, boolean suspended) {
        this.packageName = packageName;
        this.label = label;
        this.appDisabled = appDisabled;
        this.suspended = suspended;
    }
}
