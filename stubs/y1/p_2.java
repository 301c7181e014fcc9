// Stand-in for androidx.compose.ui.node.HitTestResult (d = the hit nodes, h() = isEmpty; clear).
package y1;

import java.util.ArrayList;

public final class p_2 {
    public final Hits d = new Hits();

    public final void clear() {
        d.clear();
    }

    /** The nodes hit, nearest last. */
    public static final class Hits extends ArrayList<Object> {
        public final boolean h() {
            return isEmpty();
        }
    }
}
