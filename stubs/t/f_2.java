// Stand-in for androidx.compose.foundation.lazy.LazyListIntervalContent, the LazyListScope of LazyColumn's content (b = items, static a = item; a = intervals the registered intervals).
package t;

public class f_2 {
    public final u.IntervalList a = new u.IntervalList();
    public final u.IntervalList intervals = a;

    /** items(count, key, contentType, itemContent): itemContent is called with (item scope, index, composer, changed). */
    public final void b(int count, Object key, Object contentType, t0.f_2 itemContent) {
        a.add(count, new LazyListInterval((w4.c_2) key, (w4.c_2) contentType, itemContent));
    }

    /** item(content): one item; content is called with (item scope, composer, changed). */
    public static void a(f_2 scope, t0.f_2 content) {
        scope.a.add(1, new LazyListInterval(null, null, new t0.f_2(-1, true, new SingleItem(content))));
    }

    /** The content of a single item, called without its index. */
    static final class SingleItem implements w4.g_2 {
        final t0.f_2 content;

        SingleItem(t0.f_2 content) {
            this.content = content;
        }

        @Override
        public Object m(Object scope, Object index, Object composer, Object changed) {
            return content.c(scope, (l0.t_2) composer, ((Integer) changed).intValue());
        }
    }
}
