// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape under the name app.shape.RoundedShape (an x.d_2).
package app.shape;

public final class RoundedShape extends x.d_2 {
    public RoundedShape(x.b_2 topStart, x.b_2 topEnd, x.b_2 bottomEnd, x.b_2 bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
