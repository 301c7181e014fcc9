// Stand-in for androidx.compose.runtime.saveable.SaveableStateRegistry (performSave as toMap).
package registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Saved values by key, each key holding a list; toMap gives a copy to save. */
public final class SavedListRegistry {
    public final LinkedHashMap<String, List<Object>> values = new LinkedHashMap<>();

    public Map<String, List<Object>> toMap() {
        LinkedHashMap<String, List<Object>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<Object>> entry : values.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
