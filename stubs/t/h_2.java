// Stand-in for androidx.compose.foundation.lazy.LazyListItemProviderImpl (b = the interval content, c = the item scope); itemCount and item compose the list.
package t;

public class h_2 {
    public final f_2 b;
    public final c_2 c;

    public h_2(f_2 intervalContent, c_2 itemScope) {
        this.b = intervalContent;
        this.c = itemScope;
    }

    public final int itemCount() {
        return b.a.size;
    }

    /** Item(index): composes the item at index with the composer it got. */
    public final void item(int index, l0.t_2 composer) {
        u.i_2 interval = b.a.g(index);
        interval.c.c.m(c, Integer.valueOf(index - interval.a), composer, Integer.valueOf(0));
    }
}
