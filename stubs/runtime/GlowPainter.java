// Stand-in for a component-library draw lambda (R8-merged) holding a glow's brushes, geometry and stroke.
package runtime;

/** Draws the glow on a draw scope; drawing does nothing visible here. */
public final class GlowPainter implements w4.c_2 {
    public final Object top;
    public final Object bottom;
    public final Object left;
    public final Object right;
    public final Object center;
    public final Object accent;
    public final Object shadow;
    public final Object points;
    public final Object stroke;

    public GlowPainter(Object top, Object bottom, Object left, Object right, Object center, Object accent,
                       Object shadow, Object points, Object stroke) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.center = center;
        this.accent = accent;
        this.shadow = shadow;
        this.points = points;
        this.stroke = stroke;
    }

    @Override
    public Object h(Object drawScope) {
        return l4.m_2.a;
    }
}
