// Stand-in for CircleShape under the name shape.CornerShapes.DEFAULT (all corners 50 percent, as x.e_2.a).
package shape;

public final class CornerShapes {
    public static final CornerShape DEFAULT;

    static {
        app.shape.PercentCorner half = new app.shape.PercentCorner(50);
        DEFAULT = new CornerShape(half, half, half, half);
    }

    private CornerShapes() {
    }
}
