// Stand-in for androidx.compose.foundation.text.selection.TextFieldSelectionState under the name y.SelectionOwner (handle and toolbar states, layout, mode).
package y;

public final class SelectionOwner {
    public final l0.SnapshotState handleState = new l0.k1_2(Boolean.FALSE, null);
    public final l0.b1_2 enabledState = new l0.k1_2(Boolean.TRUE, null);
    public final l0.b1_2 startHandleState = new l0.k1_2(Boolean.FALSE, null);
    public final l0.b1_2 endHandleState = new l0.k1_2(Boolean.FALSE, null);
    public w1.LayoutCoordinates coordinates;
    public o2.SelectableNode node;
    public SelectionLayout layout;
    public SelectionMode mode = SelectionMode.None;

    public final SelectionLayout getLayout() {
        return layout;
    }

    public final SelectionMode getMode() {
        return mode;
    }

    /** Active while it has a node and attached coordinates. */
    public final boolean isActive() {
        return node != null && coordinates != null;
    }
}
