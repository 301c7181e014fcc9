// Stand-in for androidx.compose.ui.unit.IntOffset boxed under the name unit.IntPosition; a v2.j_2.
package unit;

public class IntPosition extends v2.j_2 {
    public IntPosition(long packed) {
        super(packed);
    }
}
