// Stand-in for androidx.compose.runtime.changelist.ComposerChangeListWriter: records operations for an applier (this composer applies none).
package m0;

import java.util.ArrayList;

public final class b_2 {
    /** The change list: c holds the operations. */
    public static final class a {
        public final Operations c = new Operations();
    }

    /** The recorded operations. */
    public static final class Operations {
        public final ArrayList<i_2> a = new ArrayList<>();

        /** push(operation) */
        public final void U(i_2 operation) {
            a.add(operation);
        }
    }

    public final a b = new a();

    /** Writes pending node moves (none are kept here). */
    public final void d(boolean force) {
    }
}
