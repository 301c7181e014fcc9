/*
 * Holds a ValueSupplier and a SwitchConsumer, plus a per-instance weak-keyed map and a static map
 * shared by all instances.
 */
package app.statusbar;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {
    public final ValueSupplier source;
    public final SwitchConsumer resolver;
    /**
     * Entries disappear once their keys are unreachable elsewhere.
     */
    public final WeakHashMap weakCache = new WeakHashMap<>();

    public static final ConcurrentHashMap instances = new ConcurrentHashMap<>();

    public ResourceCache(
            final ValueSupplier source,
            final SwitchConsumer resolver
    ) {
        this.source = source;
        this.resolver = resolver;
    }

}
