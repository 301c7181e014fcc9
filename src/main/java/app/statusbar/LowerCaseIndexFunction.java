/*
 * Maps an item to the index of its key in `keyOrder`, after lower-casing the key with the root
 * locale.
 */
package app.statusbar;

import java.util.ArrayList;
import java.util.Locale;

/** Position of an item's lower-cased key in a fixed order; unknown keys sort last. */
public final class LowerCaseIndexFunction
        implements java.util.function.ToIntFunction {
    public final java.util.function.Function keyExtractor;
    public final ArrayList keyOrder;

    public LowerCaseIndexFunction(java.util.function.Function keyExtractor, ArrayList keyOrder) {
        this.keyExtractor = keyExtractor;
        this.keyOrder = keyOrder;
    }

    @Override public final int applyAsInt(java.lang.Object value) {
        String key = (String) keyExtractor.apply(value);
        // A null key is treated as empty. Entries in `keyOrder` must already be lower-case, or
        // they never match.
        if (key == null) key = "";
        int position = keyOrder.indexOf(key.toLowerCase(Locale.ROOT));
        // A key that is not found gets `Integer.MAX_VALUE`, which ranks it after every listed key.
        return position < 0 ? Integer.MAX_VALUE : position;
    }
}
