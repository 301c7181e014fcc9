// Stand-in for androidx.compose.runtime.snapshots.SnapshotStateObserver.ObservedScopeMap under the name app.snapshot.ScopeMap (invalidatedScopes, onChanged).
package app.snapshot;

public class ScopeMap {
    public final ScopeSet invalidatedScopes = new ScopeSet();
    public kotlin.jvm.functions.Function1<Object, Object> onChanged;

    public ScopeMap(kotlin.jvm.functions.Function1<Object, Object> onChanged) {
        this.onChanged = onChanged;
    }

    /** A scatter set: control bytes in metadata (a byte below 0x80 marks a full slot, one sentinel long at the end), elements beside them. */
    public static final class ScopeSet {
        public long[] metadata = {0x8080808080808080L, 0x8080808080808080L};
        public Object[] elements = new Object[8];
        public int size;

        public final void add(Object scope) {
            for (int i = 0; i < size; i++) {
                if (elements[i] == scope) {
                    return;
                }
            }
            if (size == elements.length) {
                int groups = elements.length / 8 * 2;
                elements = java.util.Arrays.copyOf(elements, groups * 8);
                long[] control = new long[groups + 1];
                java.util.Arrays.fill(control, 0x8080808080808080L);
                System.arraycopy(metadata, 0, control, 0, metadata.length - 1);
                metadata = control;
            }
            int slot = size++;
            elements[slot] = scope;
            metadata[slot >> 3] &= ~(0xFFL << ((slot & 7) << 3));
        }

        public final void clear() {
            java.util.Arrays.fill(metadata, 0x8080808080808080L);
            java.util.Arrays.fill(elements, null);
            size = 0;
        }
    }
}
