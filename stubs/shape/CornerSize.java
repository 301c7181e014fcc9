// Stand-in for androidx.compose.foundation.shape.CornerSize(dp) under the name shape.CornerSize (an x.b_2).
package shape;

public final class CornerSize extends x.b_2 {
    public CornerSize(float dp) {
        super(dp);
    }
}
