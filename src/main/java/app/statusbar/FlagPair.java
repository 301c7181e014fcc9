/*
 * Immutable pair of an enabled flag and a visible flag, both set once.
 */
package app.statusbar;

public final class FlagPair {
    public final boolean enabled;
    public final boolean visible;

    public FlagPair(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
