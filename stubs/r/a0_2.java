// Stand-in for androidx.compose.foundation.layout.FillElement (fillMaxWidth / fillMaxSize as a modifier element).
package r;

public final class a0_2 implements z0.q_2, app.layout.FillModifier {
    /** 0 width, 1 height, 2 both. */
    public final int direction;
    public final float fraction;

    public a0_2(int direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }
}
