package app.statusbar;

import java.lang.ref.WeakReference;

/**
 * Runtime-grid state of one control-center panel owner: whether its grid is the module's runtime
 * grid and whether that grid was turned off after a failure. The owner is held weakly.
 */
public final class CacheEntry {
    public final WeakReference owner;
    public boolean active;
    public boolean disabled;
    /** The module's grid of the owner's panel while the runtime grid is active. */
    public ContainerHost host;

    public CacheEntry(Object owner) {
        this.owner = new WeakReference(owner);
    }
}
