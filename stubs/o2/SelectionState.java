// Stand-in for the selection state of a selectable text under the name o2.SelectionState (selection = a packed TextRange).
package o2;

public final class SelectionState {
    public long selection;
}
