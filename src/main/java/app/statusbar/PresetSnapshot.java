package app.statusbar;

/**
 * The editor's current layout as "save current as preset" takes it: the settings and the flag
 * that is saved with them.
 */
public final class PresetSnapshot {
    public final BlurSettings settings;
    public final boolean enabled;

    public PresetSnapshot(BlurSettings settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }
}
