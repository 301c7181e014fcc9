// Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope (l = place, k = placeRelative, n = placeWithLayer; d = the frame-of-reference flag); placing shows nothing here.
package w1;

public abstract class z0_2 implements v2.c_2 {
    public boolean d;

    public static void l(z0_2 scope, a1_2 placeable, int x, int y) {
    }

    public static void k(z0_2 scope, a1_2 placeable, int x, int y) {
    }

    public static void n(z0_2 scope, a1_2 placeable, int x, int y, w4.c_2 layerBlock, int defaults) {
    }
}
