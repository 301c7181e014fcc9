/*
 * Maps a numeric argument to an element of the stored list. Depending on mode, it returns that
 * element as an Integer or returns null after the lookup.
 */
package app.statusbar;

import app.lists.ListSource;
import w4.c_2;

import java.util.List;

public final class ListItemLookup implements c_2 {


    public ListItemLookup(ListSource source, List list, int i) {
        this.values = list;
        this.mode = i;
    }

    public final int mode;

    public final List values;

    public ListItemLookup(int i, List list) {
        this.mode = i;
        this.values = list;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.mode) {
            case 0:
            case 2:
                // Modes 0, 2 and 4 return the element. A non-Integer element fails the cast, and a
                // null element throws on intValue.
                int intValue = ((Number) obj).intValue();
                Integer num = (Integer) this.values.get(intValue);
                num.intValue();
                return num;
            case 1:
            case 3:
            case 5:
                // The lookup still runs, so an out-of-range index fails even though the result is
                // discarded.
                int index = ((Number) obj).intValue();
                this.values.get(index);
                return null;
            case 4:
                int intValue2 = ((Number) obj).intValue();
                Integer num2 = (Integer) this.values.get(intValue2);
                num2.intValue();
                return num2;
            default:
                int fallbackIndex = ((Number) obj).intValue();
                this.values.get(fallbackIndex);
                return null;
        }
    }
}
