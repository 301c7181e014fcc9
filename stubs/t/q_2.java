// Stand-in for a foundation lazy-list default value made by new q_2(0, 0) (an index and an offset, as LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset)).
package t;

public final class q_2 {
    public final int index;
    public final int offset;

    public q_2(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }
}
