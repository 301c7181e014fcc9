// Stand-in for the component library's slider drag-overlay draw lambda (kind as second argument).
package app.ui;

/** Draws the darkening overlay of the given alpha; drawing does nothing visible here. */
public final class SliderOverlayLayer implements w4.c_2 {
    public final l0.x2_2 alpha;
    public final int kind;

    public SliderOverlayLayer(l0.x2_2 alpha, int kind) {
        this.alpha = alpha;
        this.kind = kind;
    }

    @Override
    public Object h(Object drawScope) {
        return l4.m_2.a;
    }
}
