package app.statusbar;

import java.util.function.IntConsumer;
import java.util.function.UnaryOperator;

/**
 * Slider of a tile's settings page. Kind 0 sets the width (columns), 1 the height (rows), 2 the
 * layer, 3 the start column and 4 the start row of the tile key; each change is one undo step.
 */
public final class ValueChangeListener implements IntConsumer {
    public final TaskHost host;
    public final String key;
    public final ActivityHost page;
    public final int kind;

    public ValueChangeListener(TaskHost host, String key, ActivityHost page, int kind) {
        this.host = host;
        this.key = key;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        int kind = this.kind;
        UnaryOperator op = tile -> {
            TileSpec t = (TileSpec) tile;
            switch (kind) {
                case 0: return t.withSpan(value, t.rowSpan);
                case 1: return t.withSpan(t.span, value);
                case 2: return t.withFlags(value, t.locked, t.expanded);
                case 3: return t.withPosition(value, t.row);
                default: return t.withPosition(t.column, value);
            }
        };
        this.host.updateGroup(this.key, op, true, this.page);
    }
}
