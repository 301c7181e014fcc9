// Stand-in for androidx.compose.ui.node.Owner under the name app.owner.RootOwner (root = its root layout node).
package app.owner;

public class RootOwner {
    public final Object rootNode;

    public RootOwner(Object rootNode) {
        this.rootNode = rootNode;
    }

    public Object root() {
        return rootNode;
    }
}
