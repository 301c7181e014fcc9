// Stand-in for androidx.compose.ui.Modifier.Node under the name app.modifier.ModifierNode (attached; the modifier locals it provides; how often layout, placement and drawing were invalidated).
package app.modifier;

import java.util.HashMap;

public class ModifierNode {
    public boolean attached;
    public final HashMap<Object, Object> locals = new HashMap<>();
    public int layoutInvalidations;
    public int placementInvalidations;
    public int drawInvalidations;
}
