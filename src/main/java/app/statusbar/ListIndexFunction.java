/*
 * Maps a numeric index to an element of the captured list and passes that element to the delegate,
 * which must be a ListSource.
 */
package app.statusbar;

import java.util.ArrayList;

import functions.ValueMapper;
import lists.ListSource;

public final class ListIndexFunction implements ValueMapper {
    public final int kind;
    public final ValueMapper delegate;
    public final ArrayList items;

    public ListIndexFunction(ValueMapper delegate, ArrayList items, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // Every kind takes the same path. A non-Number index throws ClassCastException, and an
        // index outside items throws IndexOutOfBoundsException from ArrayList.get.
        switch (kind) {
            case 0:
                return ((ListSource) delegate).invoke(items.get(((Number) index).intValue()));
            case 1:
                return ((ListSource) delegate).invoke(items.get(((Number) index).intValue()));
            default:
                return ((ListSource) delegate).invoke(items.get(((Number) index).intValue()));
        }
    }
}
