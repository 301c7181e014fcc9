// Stand-in for androidx.compose.runtime.internal.ThreadMap: values by thread id; b() gives a new map with one more entry.
package t0;

import java.util.Arrays;

public final class l_2 {
    private final long[] keys;
    public final Object[] c;

    l_2(long[] keys, Object[] values) {
        this.keys = keys;
        this.c = values;
    }

    /** The index of threadId's value, or -1. */
    public final int a(long threadId) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == threadId) {
                return i;
            }
        }
        return -1;
    }

    /** newWith(threadId, value) */
    public final l_2 b(long threadId, Object value) {
        long[] newKeys = Arrays.copyOf(keys, keys.length + 1);
        Object[] newValues = Arrays.copyOf(c, c.length + 1);
        newKeys[keys.length] = threadId;
        newValues[keys.length] = value;
        return new l_2(newKeys, newValues);
    }
}
