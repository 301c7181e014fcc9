// Stand-in for SnapshotStateList's readable record: c = the list's elements as read now.
package x0;

import java.util.ArrayList;
import java.util.List;

public final class r_2 {
    public final List c;

    private r_2(List elements) {
        this.c = elements;
    }

    /** The readable record of list (a copy, so the list may change while it is walked). */
    public static final r_2 f(q_2 list) {
        return new r_2(new ArrayList(list));
    }
}
