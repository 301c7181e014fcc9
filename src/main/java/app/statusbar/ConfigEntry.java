/*
 * Pairs a blur configuration with a name and an enabled flag as one immutable record.
 */
package app.statusbar;

public final class ConfigEntry {
    public final BlurSettings config;
    public final String name;
    public final boolean enabled;

    public ConfigEntry(BlurSettings config, String str, boolean z) {
        this.config = config;
        this.enabled = z;
        this.name = str;
    }
}
