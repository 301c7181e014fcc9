// Stand-in for androidx.compose.ui.graphics.vector.VectorKt.DefaultFillType under the name vector.VectorDefaults.DEFAULT_TINT (l1.h0_2.a).
package vector;

public final class VectorDefaults {
    public static final int DEFAULT_TINT = l1.h0_2.a;

    private VectorDefaults() {
    }
}
