// Stand-in for androidx.lifecycle.SavedStateHandle (set as store(value, key)).
package handle;

import java.util.LinkedHashMap;

/**
 * Saved key-value state: values holds the plain values, providers the StateSavers whose output is
 * saved under their key, flows the observable holders whose current value is saved.
 */
public final class StateHandle {
    public final LinkedHashMap values = new LinkedHashMap();
    public final LinkedHashMap providers = new LinkedHashMap();
    public final LinkedHashMap flows = new LinkedHashMap();

    /** Sets key to value. */
    public void store(Object value, String key) {
        values.put(key, value);
    }
}
