// Stand-in for a Compose tooling slot position (a group index and, if found among its slots, a slot index) under the name inspection.SlotPosition.
package inspection;

public final class SlotPosition {
    public final int group;
    public final Integer slot;

    public SlotPosition(int group, Integer slot) {
        this.group = group;
        this.slot = slot;
    }
}
