/*
 * Callback with two modes chosen at construction. Mode 0 takes the SpinnerRow held in the payload
 * and, for item index, reports whether that item is selected, making one more call on the scope
 * when the item is disabled. Any other mode inserts the payload collection into the given list at
 * index.
 */
package app.hook;

import java.util.Collection;
import java.util.List;

public final class ValueAction implements w4.c_2 {
    public final int mode;
    public final int index;
    public final Object payload;

    public ValueAction(int index, Object payload, int mode) {
        this.mode = mode;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object h(Object input) {
        switch (this.mode) {
            case 0: {
                g2.w_2 scope = (g2.w_2) input;
                SpinnerRow spinnerRow = (SpinnerRow) ((i1.b_2) this.payload).a;
                // The selection test compares this item's index with the row's current
                // selectedIndex.
                g2.u_2.e(scope, this.index == spinnerRow.selectedIndex);
                if (!spinnerRow.isItemEnabled(this.index)) {
                    scope.a(g2.s_2.i, l4.n_2.a);
                }
                return l4.n_2.a;
            }
            default:
                Collection<? extends Object> collection = (Collection) this.payload;
                // Returns List.addAll's result. An index past the list's size throws
                // IndexOutOfBoundsException.
                return ((List) input).addAll(this.index, collection);
        }
    }
}
