// Stand-in for the Compose tooling's slot-table inspection: the keys of a group and of its parents, innermost first.
package tooling;

import java.util.ArrayList;

public final class SlotInspector {
    private SlotInspector() {
    }

    public static final ArrayList<Object> collect(runtime.SlotReader reader, int group, Integer slot) {
        ArrayList<Object> keys = new ArrayList<>();
        for (int g = group; g >= 0; g = reader.parent(g)) {
            keys.add(reader.groupKey(g));
        }
        return keys;
    }
}
