// Stand-in for androidx.compose.ui.geometry.Offset boxed under the name geometry.Flags (packedValue); an f1.b_2.
package geometry;

public class Flags extends f1.b_2 {
    public final long packedValue;

    public Flags(long packedValue) {
        super(packedValue);
        this.packedValue = packedValue;
    }
}
