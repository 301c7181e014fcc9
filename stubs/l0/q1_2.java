// Stand-in for androidx.compose.runtime.PersistentCompositionLocalMap: an unchangeable map from composition local to provided value.
package l0;

import java.util.HashMap;

public final class q1_2 implements CompositionLocalMap, runtime.LocalMap, runtime.LocalScope, app.runtime.LocalsMap {
    /** The map with no provided values. */
    public static final q1_2 a = new q1_2(new HashMap<>());

    private final HashMap<Object, Object> values;

    private q1_2(HashMap<Object, Object> values) {
        this.values = values;
    }

    /** A map holding these values and the given ones (the given ones win). */
    public final q1_2 b(runtime.ProvidedValue[] provided) {
        HashMap<Object, Object> copy = new HashMap<>(values);
        for (runtime.ProvidedValue value : provided) {
            copy.put(value.local, value.value);
        }
        return new q1_2(copy);
    }

    /** The value provided for local, or its default. */
    public final Object c(d0_2 local) {
        return values.containsKey(local) ? values.get(local) : local.b();
    }

    @Override
    public String toString() {
        return "CompositionLocalMap" + values;
    }
}
