// Stand-in for a Compose tooling inspection result (the source information found for a slot) under the name inspection.SlotResult.
package inspection;

public final class SlotResult {
    public final java.util.List list;

    public SlotResult(java.util.List list) {
        this.list = list;
    }
}
