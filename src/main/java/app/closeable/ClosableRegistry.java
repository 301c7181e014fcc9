/*
 * Keeps a volatile closed flag, an ObjectPool made with 5, an insertion-ordered map and set, and a
 * static helper for AutoCloseable values.
 */
package app.closeable;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import a1.a_2;

import o3.ObjectPool;

public final class ClosableRegistry {
    public volatile boolean closed;
    public final ObjectPool dispatcher = new ObjectPool(5);
    public final LinkedHashMap values = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();

    /**
     * A null argument returns at once; otherwise the value goes to a_2.v, and any Exception it
     * throws is rethrown wrapped in RuntimeException, so failures still reach the caller.
     */
    public static void closeQuietly(AutoCloseable closable) {
        if (closable == null) return;
        try {
            a_2.v(closable);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
