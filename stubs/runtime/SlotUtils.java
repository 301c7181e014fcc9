// Stand-in for androidx.compose.runtime.SlotTableKt.dataAnchor: where a group's slots start.
package runtime;

public final class SlotUtils {
    private SlotUtils() {
    }

    public static final int dataAnchor(int[] groups, int group) {
        return groups[group * 5 + 4];
    }
}
