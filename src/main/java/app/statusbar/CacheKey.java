/*
 * Holds four immutable values; key joins the first two constructor arguments with a pipe, so "a"
 * and "b" give "a|b".
 */
package app.statusbar;

public final class CacheKey {
    public final String label;
    public final String key;
    public final String name;
    public final int version;

    public CacheKey(String driftDsl, String provider, String version, int subjectRef) {
        this.label = provider;
        this.name = version;
        this.version = subjectRef;
        this.key = driftDsl + "|" + provider;
    }
}
