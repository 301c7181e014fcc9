// Stand-in for androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo under the name vector.Line.
package vector;

public final class Line extends androidx.compose.ui.graphics.vector.PathNode {
    public Line(float x1, float y1, float x2, float y2) {
        super("ReflectiveCurveTo", x1, y1, x2, y2);
    }
}
