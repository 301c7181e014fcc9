// Stand-in for Color(long), Color(int) and RectangleShape under the name app.graphics.Colors (g1.x_2.d, c, b).
package app.graphics;

public final class Colors {
    public static final g1.f0_2 rectangle = g1.x_2.b;

    private Colors() {
    }

    public static long fromLong(long argb) {
        return g1.x_2.d(argb);
    }

    public static long fromInt(int argb) {
        return g1.x_2.c(argb);
    }
}
