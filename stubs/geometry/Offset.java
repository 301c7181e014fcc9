// Stand-in for androidx.compose.ui.geometry.Offset under the name geometry.Offset; an f1.b_2.
package geometry;

public class Offset extends f1.b_2 {
    public Offset(long packed) {
        super(packed);
    }
}
