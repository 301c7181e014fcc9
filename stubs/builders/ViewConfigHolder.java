// Stand-in for androidx.compose.ui.graphics.vector.PathBuilder under the name builders.ViewConfigHolder (an a1.p_2; nodes = its node list).
package builders;

import androidx.compose.ui.graphics.vector.PathNode;

/**
 * Every path call here returns void, whereas Compose's PathBuilder methods return the builder
 * itself so that calls can chain; PathBuilder also takes no constructor argument.
 */
public final class ViewConfigHolder extends a1.p_2 {
    public final Object nodes;

    public ViewConfigHolder(int kind) {
        super(kind);
        this.nodes = this.e;
    }

    public final void close() {
        m();
    }

    public final void moveTo(float x, float y) {
        y(x, y);
    }

    public final void lineTo(float x, float y) {
        w(x, y);
    }

    public final void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        p(x1, y1, x2, y2, x3, y3);
    }

    public final void lineToRelative(float dx, float dy) {
        add(new PathNode("RelativeLineTo", dx, dy));
    }

    public final void horizontalLineToRelative(float dx) {
        add(new PathNode("RelativeHorizontalTo", dx));
    }

    public final void verticalLineToRelative(float dy) {
        add(new PathNode("RelativeVerticalTo", dy));
    }

    public final void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        add(new PathNode("RelativeCurveTo", dx1, dy1, dx2, dy2, dx3, dy3));
    }

    public final void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        add(new PathNode("RelativeReflectiveCurveTo", dx1, dy1, dx2, dy2));
    }
}
