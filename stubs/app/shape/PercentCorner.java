// Stand-in for androidx.compose.foundation.shape.CornerSize(percent) under the name app.shape.PercentCorner (an x.b_2).
package app.shape;

public final class PercentCorner extends x.b_2 {
    public PercentCorner(int percent) {
        super(percent, true);
    }
}
