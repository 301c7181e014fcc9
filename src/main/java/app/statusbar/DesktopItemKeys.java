package app.statusbar;

import java.util.List;

/**
 * Key and content-type functions of a desktop lazy list over values: the key of row i is
 * keyOf(values[i]); the content type is null, one type for every row. Modes come in pairs, an
 * even key mode and the odd content-type mode after it (0/1, 2/3, 4/5), one pair per list.
 */
public final class DesktopItemKeys implements w4.c_2 {
    public final int mode;
    public final w4.c_2 keyOf;
    public final List values;

    public DesktopItemKeys(w4.c_2 keyOf, List values, int mode) {
        this.mode = mode;
        this.keyOf = keyOf;
        this.values = values;
    }

    public DesktopItemKeys(int mode, List values) {
        this(null, values, mode);
    }

    @Override
    public final Object h(Object index) {
        Object value = this.values.get(((Number) index).intValue());
        return (this.mode & 1) == 0 ? this.keyOf.h(value) : null;
    }
}
