// Stand-in for androidx.compose.ui.graphics.vector.PathNode (base of the path commands: a = command name, b = its numbers).
package androidx.compose.ui.graphics.vector;

public class PathNode {
    public final String a;
    public final float[] b;

    public PathNode(String command, float... values) {
        this.a = command;
        this.b = values;
    }
}
