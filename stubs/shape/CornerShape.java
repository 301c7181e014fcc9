// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape under the name shape.CornerShape (an x.d_2).
package shape;

public final class CornerShape extends x.d_2 {
    public CornerShape(x.b_2 topStart, x.b_2 topEnd, x.b_2 bottomEnd, x.b_2 bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
