package app.statusbar;

import java.lang.ref.Reference;

/**
 * A thread's last method lookup by class and name: the class and the method are held weakly, kind
 * records how the lookup was made, and missing marks a lookup that found nothing.
 */
public final class MethodCacheEntry {
    public Reference owner;
    public String name;
    public int kind;
    public boolean missing;
    public Reference method;
}
