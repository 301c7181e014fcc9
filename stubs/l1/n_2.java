// Stand-in for androidx.compose.ui.graphics.vector.PathNode.MoveTo.
package l1;

public final class n_2 extends androidx.compose.ui.graphics.vector.PathNode {
    public n_2(float x, float y) {
        super("MoveTo", x, y);
    }
}
