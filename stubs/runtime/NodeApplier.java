// Stand-in for androidx.compose.runtime.Applier under the name runtime.NodeApplier; each method the twin OffsetApplier files override, under either naming, defaults to its counterpart.
package runtime;

public interface NodeApplier {
    default Object getCurrent() {
        return getRoot();
    }

    default void down(Object node) {
        startGroup(node);
    }

    default void up() {
        endGroup();
    }

    default void insertTopDown(int index, Object node) {
        insertAt(index, node);
    }

    default void insertBottomUp(int index, Object node) {
        insertAt(index, node);
    }

    default void remove(int index, int count) {
        removeAt(index, count);
    }

    default void move(int from, int to, int count) {
        moveRange(from, to, count);
    }

    default void clear() {
    }

    /** apply(block, value): runs block on the current node and value. */
    default void apply(Object value, functions.BinaryCallback block) {
        block.g(getCurrent(), value);
    }

    default Object getRoot() {
        return getCurrent();
    }

    default void startGroup(Object node) {
        down(node);
    }

    default void endGroup() {
        up();
    }

    default void insertAt(int index, Object node) {
        insertTopDown(index, node);
    }

    default void removeAt(int index, int count) {
        remove(index, count);
    }

    default void moveRange(int from, int to, int count) {
        move(from, to, count);
    }

    /** Moves one node, given with its old index. */
    default void move(int from, Object node) {
        throw new UnsupportedOperationException("move(index, node)");
    }

    /** setContent(value, block): runs block on the current node and value. */
    default void setContent(Object value, functions.Func2 block) {
        block.g(getCurrent(), value);
    }
}
