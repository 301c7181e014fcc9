// Stand-in for CircleShape under the name app.shape.Shapes.circle (all corners 50 percent, as x.e_2.a).
package app.shape;

public final class Shapes {
    public static final RoundedShape circle;

    static {
        PercentCorner half = new PercentCorner(50);
        circle = new RoundedShape(half, half, half, half);
    }

    private Shapes() {
    }
}
