/*
 * Wraps another NodeApplier and shifts index-based operations by a fixed offset, but only at depth
 * 0, before any nested group is entered. startGroup and endGroup track depth and forward to the
 * delegate. The remaining calls pass through unchanged. The two-argument constructor starts at
 * depth 0.
 */
package app.statusbar;

public final class OffsetApplier implements runtime.NodeApplier {
    public final int offset;
    public int depth;
    public final Object delegate;

    public OffsetApplier(final int offset, final int depth, final runtime.NodeApplier delegate) {
        this.offset = offset;
        this.depth = depth;
        this.delegate = delegate;
    }

    /**
     * At depth 0 indices move by offset. With offset 3, insertAt(2, x) reaches the delegate as
     * insertAt(5, x). After one startGroup, depth is 1 and the same call passes 2 unchanged.
     */
    @Override
    public void insertAt(final int index, final Object instance) {
        ((runtime.NodeApplier) delegate).insertAt(index + ((depth == 0) ? offset : 0), instance);
    }

    @Override
    public void startGroup(Object key) {
        depth++;
        ((runtime.NodeApplier) delegate).startGroup(key);
    }

    @Override
    public void clear() {
        ((runtime.NodeApplier) delegate).clear();
    }

    @Override
    public void move(int from, final Object instance) {
        ((runtime.NodeApplier) delegate).move(from + ((depth == 0) ? offset : 0), instance);
    }

    /**
     * At depth 0 both start and end are shifted but count is not. With offset 3, moveRange(1, 4,
     * 2) becomes moveRange(4, 7, 2).
     */
    @Override
    public void moveRange(int start, final int end, final int count) {
        ((runtime.NodeApplier) delegate).moveRange(start + ((depth == 0) ? offset : 0), end + ((depth == 0) ? offset : 0), count);
    }

    @Override
    public Object getRoot() {
        return ((runtime.NodeApplier) delegate).getRoot();
    }

    @Override
    public void removeAt(int index, final int count) {
        ((runtime.NodeApplier) delegate).removeAt(index + ((depth == 0) ? offset : 0), count);
    }

    @Override
    public void setContent(final Object content, final functions.Func2 provider) {
        ((runtime.NodeApplier) delegate).setContent(content, provider);
    }

    @Override
    public void endGroup() {
        // An endGroup with no matching startGroup is reported through RuntimeChecks.fail. Each
        // matched pair returns depth to where it started.
        if (depth <= 0) runtime.RuntimeChecks.fail("OffsetApplier up called with no corresponding down");
        depth--;
        ((runtime.NodeApplier) delegate).endGroup();
    }

    public OffsetApplier(final runtime.NodeApplier delegate, final int offset) {
        this.delegate = delegate;
        this.offset = offset;
    }
}
