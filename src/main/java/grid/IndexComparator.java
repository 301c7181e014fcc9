package grid;

import java.util.Comparator;

/**
 * Orders numbers; kind 1 sorts ascending by int value (cell widths, so the median can be taken).
 * Other kinds sort descending.
 */
public final class IndexComparator implements Comparator {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int order = Integer.compare(((Number) a).intValue(), ((Number) b).intValue());
        return this.kind == 1 ? order : -order;
    }
}
