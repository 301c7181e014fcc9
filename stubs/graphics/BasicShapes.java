// Stand-in for RectangleShape under the name graphics.BasicShapes.RECTANGLE (the one g1.x_2.b).
package graphics;

public final class BasicShapes {
    public static final g1.f0_2 RECTANGLE = g1.x_2.b;

    private BasicShapes() {
    }
}
