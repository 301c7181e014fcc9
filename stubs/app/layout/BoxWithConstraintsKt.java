// Stand-in for androidx.compose.foundation.layout.BoxWithConstraintsKt under the name app.layout.BoxWithConstraintsKt (the box's maximum constraints are the window's size).
package app.layout;

public final class BoxWithConstraintsKt {
    private BoxWithConstraintsKt() {
    }

    /**
     * BoxWithConstraints(modifier, contentAlignment, content): runs content with a scope of the local
     * density and, as nothing measures here, the window's container size as the maximum constraints.
     */
    public static void BoxWithConstraints(Object modifier, Object contentAlignment, Object content, Object composer, int changed) {
        l0.t_2 c = (l0.t_2) composer;
        app.unit.Density density = (app.unit.Density) c.j(z1.h1_2.h);
        long size = ((z1.s1_2) c.j(z1.h1_2.t)).a();
        long constraints = v2.Constraints.pack(0, (int) (size >> 32), 0, (int) size);
        ((w4.f_2) content).c(new ConstraintsScope(density, constraints), c, 0);
    }
}
