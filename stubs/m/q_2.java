// Stand-in for androidx.compose.foundation.BorderModifierNodeElement (Modifier.border(width, brush, shape)).
package m;

/**
 * Equality is identity here, unlike Compose.
 */
public final class q_2 implements z0.q_2 {
    public final float width;
    public final Object brush;
    public final Object shape;

    public q_2(float width, Object brush, Object shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }
}
