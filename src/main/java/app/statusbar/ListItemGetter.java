/*
 * Reads the element of items at the index passed as a Number, and every kind returns null. A call
 * therefore only checks the index, throwing IndexOutOfBoundsException when it falls outside the
 * list.
 */
package app.statusbar;

import java.util.ArrayList;

import w4.c_2;

public final class ListItemGetter implements c_2 {
    public final int kind;
    public final ArrayList items;

    public ListItemGetter(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object h(Object obj) {
        switch (kind) {
            case 0:
                this.items.get(((Number) obj).intValue());
                return null;
            case 1:
                this.items.get(((Number) obj).intValue());
                return null;
            default:
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
