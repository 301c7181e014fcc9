/*
 * Fills a lazy column with one entry per list item. h passes the scope and its label to i_2.e,
 * then builds keys, content types and a renderer over the same list and gives them with the item
 * count to the scope's b call. kind picks between two setups that differ in the ListSource
 * argument (17 vs 14), the key and type variants (1 vs 2) and the renderer variant (0 vs 1).
 */
package app.statusbar;

import app.lists.ListSource;
import l4.m_2;
import t.f_2;
import w4.c_2;
import x4.i_2;

import java.util.ArrayList;

public final class LazyColumnContent implements c_2 {
    public final int kind;
    public final ArrayList items;
    public final AppListViewModel content;

    public LazyColumnContent(ArrayList items, AppListViewModel content, int kind) {
        this.kind = kind;
        this.items = items;
        this.content = content;
    }

    @Override
    public final Object h(Object arg) {
        int kind = this.kind;
        // The cast throws if h receives anything other than an f_2 scope.
        f_2 scope = (f_2) arg;
        switch (kind) {
            case 0: {
                i_2.e(scope, "$this$LazyColumn");
                ListSource keySource = new ListSource(17);
                ArrayList list = this.items;
                int size = list.size();
                ListIndexFunction keys = new ListIndexFunction(keySource, list, 1);
                ListItemGetter contentTypes = new ListItemGetter(1, list);
                ComposeItemRenderer renderer = new ComposeItemRenderer(list, this.content, 0);
                scope.b(size, keys, contentTypes, new t0.f_2(802480018, true, renderer));
                return m_2.a;
            }
            default: {
                i_2.e(scope, "$this$LazyColumn");
                ListSource keySource = new ListSource(14);
                ArrayList list = this.items;
                int size = list.size();
                ListIndexFunction keys = new ListIndexFunction(keySource, list, 2);
                ListItemGetter contentTypes = new ListItemGetter(2, list);
                ComposeItemRenderer renderer = new ComposeItemRenderer(list, this.content, 1);
                scope.b(size, keys, contentTypes, new t0.f_2(802480018, true, renderer));
                return m_2.a;
            }
        }
    }
}
