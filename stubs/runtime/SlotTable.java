// Stand-in for androidx.compose.runtime.SlotTable: the composer's groups and slots laid out flat for a reader (5 ints a group: key, node flag, parent, size, first slot).
package runtime;

import java.util.ArrayList;
import java.util.List;

public final class SlotTable {
    private final l0.t_2 composer;
    /** The number of groups when a reader was last opened. */
    public int groupsSize;

    public SlotTable(l0.t_2 composer) {
        this.composer = composer;
    }

    public final SlotReader openReader() {
        ArrayList<int[]> groups = new ArrayList<>();
        ArrayList<Object> slots = new ArrayList<>();
        walk(composer.root(), -1, groups, slots);
        int[] flat = new int[groups.size() * 5];
        for (int i = 0; i < groups.size(); i++) {
            System.arraycopy(groups.get(i), 0, flat, i * 5, 5);
        }
        groupsSize = groups.size();
        return new SlotReader(flat, groupsSize, slots.toArray());
    }

    private static void walk(l0.t_2.Group group, int parent, ArrayList<int[]> groups, ArrayList<Object> slots) {
        int index = groups.size();
        int[] fields = {group.key, group.node ? 1 : 0, parent, 0, slots.size()};
        groups.add(fields);
        slots.addAll(group.slots);
        for (l0.t_2.Group child : group.order) {
            walk(child, index, groups, slots);
        }
        fields[3] = groups.size() - index;
    }

    /** The group keys in slot-table order. */
    public final List<Integer> a() {
        SlotReader reader = openReader();
        ArrayList<Integer> keys = new ArrayList<>();
        for (int group = 0; group < reader.groupsSize; group++) {
            keys.add(reader.groups[group * 5]);
        }
        reader.close();
        return keys;
    }
}
