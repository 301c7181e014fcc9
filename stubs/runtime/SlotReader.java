// Stand-in for androidx.compose.runtime.SlotReader over a runtime.SlotTable.
package runtime;

public final class SlotReader {
    public final int[] groups;
    public final int groupsSize;
    public final int slotsSize;
    private final Object[] slots;
    private boolean closed;

    SlotReader(int[] groups, int groupsSize, Object[] slots) {
        this.groups = groups;
        this.groupsSize = groupsSize;
        this.slots = slots;
        this.slotsSize = slots.length;
    }

    public final boolean isNode(int group) {
        return groups[group * 5 + 1] == 1;
    }

    /** The node of a node group (no node objects are built here). */
    public final Object node(int group) {
        return null;
    }

    public final Object groupSlot(int group, int slot) {
        return slots[SlotUtils.dataAnchor(groups, group) + slot];
    }

    /** The key of a group. */
    public final int groupKey(int group) {
        return groups[group * 5];
    }

    /** The parent of a group, -1 for the root. */
    public final int parent(int group) {
        return groups[group * 5 + 2];
    }

    public final void close() {
        closed = true;
    }
}
