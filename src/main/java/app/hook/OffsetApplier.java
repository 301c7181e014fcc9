/*
 * Wraps another node applier and shifts the indices of inserts, moves and removes by a fixed
 * offset, but only at depth zero, before any down call that is still open. down raises the depth
 * and up lowers it, so the offset applies to the starting node's own children and not to nested
 * ones. Calls to down and up must be balanced, since an unmatched up raises an error. clear,
 * getCurrent and apply pass straight through.
 */
package app.hook;

import functions.BinaryCallback;
import runtime.NodeApplier;
import runtime.RuntimeErrors;

/** Applier decorator that offsets child indices while no nested node has been entered. */
public final class OffsetApplier implements NodeApplier {
    public final Object delegate; public final int offset; public int depth;

    public OffsetApplier(final NodeApplier delegate, final int offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    public OffsetApplier(int offset, int depth, NodeApplier delegate) {
        this.offset = offset;
        this.depth = depth;
        this.delegate = delegate;
    }

    @Override
    public void insertTopDown(int index, Object instance) {
        ((NodeApplier) delegate).insertTopDown(index + (depth == 0 ? offset : 0), instance);
    }

    @Override
    public void down(Object instance) {
        ++depth;
        ((NodeApplier) delegate).down(instance);
    }

    @Override
    public void clear() {
        ((NodeApplier) delegate).clear();
    }

    @Override
    public void insertBottomUp(int index, Object instance) {
        ((NodeApplier) delegate).insertBottomUp(index + (depth == 0 ? offset : 0), instance);
    }

    @Override
    public void move(int from, int to, int count) {
        // Both ends move by the same amount; with offset 2 at depth 0, move(0, 3, 1) becomes
        // move(2, 5, 1), while inside a nested node the indices pass unchanged.
        int shift = depth == 0 ? offset : 0;
        ((NodeApplier) delegate).move(from + shift, to + shift, count);
    }

    @Override
    public Object getCurrent() {
        return ((NodeApplier) delegate).getCurrent();
    }

    @Override
    public void remove(int index, int count) {
        ((NodeApplier) delegate).remove(index + (depth == 0 ? offset : 0), count);
    }

    @Override
    public void apply(Object value, BinaryCallback leaving) {
        ((NodeApplier) delegate).apply(value, leaving);
    }

    @Override
    public void up() {
        // The check runs before decrementing, so depth never goes below zero.
        if (depth <= 0) RuntimeErrors.raise("OffsetApplier up called with no corresponding down");
        --depth;
        ((NodeApplier) delegate).up();
    }
}
