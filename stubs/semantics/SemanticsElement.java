// Stand-in for androidx.compose.ui.semantics.AppendedSemanticsElement under the name semantics.SemanticsElement (a g2.b_2).
package semantics;

public final class SemanticsElement extends g2.b_2 {
    public SemanticsElement(w4.c_2 properties, boolean mergeDescendants) {
        super(properties, mergeDescendants);
    }
}
