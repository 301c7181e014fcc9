// Stand-in for a layout-aware modifier node under the name app.nodes.BoundedNode (bounds = its last placed bounds).
package app.nodes;

import android.graphics.Rect;

public class BoundedNode extends app.modifier.ModifierNode {
    public final Rect bounds = new Rect();
}
