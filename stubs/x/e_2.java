// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt (a = CircleShape, all corners 50 percent).
package x;

public final class e_2 {
    public static final d_2 a;

    static {
        b_2 half = new b_2(50.0F, true);
        a = new d_2(half, half, half, half);
    }

    private e_2() {
    }
}
