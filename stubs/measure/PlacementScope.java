// Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope under the name measure.PlacementScope (place; roundToPx from v2.c_2); a w1.z0_2.
package measure;

public abstract class PlacementScope extends w1.z0_2 {
    public static void place(PlacementScope scope, Placeable placeable, int x, int y) {
        w1.z0_2.l(scope, placeable, x, y);
    }
}
