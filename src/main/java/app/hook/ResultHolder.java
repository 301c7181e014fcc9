/*
 * Returns a copy of a PageEntry with one flag inverted and the name kept: selectors 0 and 1 flip
 * pinned, while 2 and any other value flip hidden.
 */
package app.hook;

import java.util.function.UnaryOperator;

public final class ResultHolder implements UnaryOperator {
    public final int selector;

    public ResultHolder(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object value) {
        PageEntry entry = (PageEntry) value;
        switch (this.selector) {
            case 0:
                // For example, an entry with pinned true and hidden false comes back with pinned
                // false and hidden false.
                return entry.copy(entry.name, !entry.pinned, entry.hidden);
            case 1:
                return entry.copy(entry.name, !entry.pinned, entry.hidden);
            case 2:
                return entry.copy(entry.name, entry.pinned, !entry.hidden);
            default:
                return entry.copy(entry.name, entry.pinned, !entry.hidden);
        }
    }
}
