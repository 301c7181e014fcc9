/*
 * Immutable pair of enabled flag and config, whose revision is copied from the config, or is 0
 * when none is given.
 */
package app.statusbar;

public final class ConfigState {
    public final boolean enabled;
    public final NotificationWrapper config;
    public final long revision;

    public ConfigState(boolean enabled, NotificationWrapper config) {
        this.enabled = enabled;
        this.config = config;
        this.revision = config == null ? 0L : config.revision;
    }
}
