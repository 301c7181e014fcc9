// Stand-in for the empty immutable list under the name app.items.ItemList (EMPTY).
package app.items;

import java.util.Collections;
import java.util.List;

public final class ItemList {
    public static final List EMPTY = Collections.EMPTY_LIST;

    private ItemList() {
    }
}
