// Stand-in for an R8-merged class: androidx.compose.ui.graphics.vector.PathBuilder (new p_2(kind), e = the node list; y moveTo, w lineTo, p curveTo, m close) and a one-value holder (new p_2(kind, value), e = the value, e.g. a DrawTransform over its DrawContext).
package a1;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

public class p_2 {
    /** Which merged class this object is. */
    public final int d;
    /** The path nodes (an ArrayList) of a path builder, or the held value. */
    public final Object e;

    public p_2(int kind) {
        this(kind, new ArrayList(32));
    }

    public p_2(int kind, Object value) {
        this.d = kind;
        this.e = value;
    }

    /** Adds a node to a path builder's list. */
    protected final void add(PathNode node) {
        ((ArrayList) this.e).add(node);
    }

    /** close(). */
    public final void m() {
        add(l1.j_2.c);
    }

    /** curveTo(x1, y1, x2, y2, x3, y3). */
    public final void p(float x1, float y1, float x2, float y2, float x3, float y3) {
        add(new l1.k_2(x1, y1, x2, y2, x3, y3));
    }

    /** lineTo(x, y). */
    public final void w(float x, float y) {
        add(new PathNode("LineTo", x, y));
    }

    /** moveTo(x, y). */
    public final void y(float x, float y) {
        add(new l1.n_2(x, y));
    }
}
