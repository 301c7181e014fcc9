// Stand-in for androidx.compose.foundation.lazy.LazyListItemProviderImpl under the name lazy.ItemProvider (intervalContent, scope); a t.h_2.
package lazy;

public final class ItemProvider extends t.h_2 {
    public final t.f_2 intervalContent;
    public final t.c_2 scope;

    public ItemProvider(t.f_2 intervalContent, t.c_2 itemScope) {
        super(intervalContent, itemScope);
        this.intervalContent = intervalContent;
        this.scope = itemScope;
    }
}
