// Stand-in for androidx.compose.runtime.SlotReader as the composer keeps it (field G): the position in the current group's slots.
package l0;

public final class j2_2 {
    private final t_2 composer;
    /** The next slot of the current group. */
    public int g;
    /** The number of slots in the current group. */
    public int h;
    /** The reader's current slot. */
    public int i;

    j2_2(t_2 composer) {
        this.composer = composer;
    }

    /** skipGroup: leaves the rest of the current group as it is. */
    public final void t() {
        composer.R();
    }
}
