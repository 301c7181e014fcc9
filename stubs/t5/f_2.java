// Stand-in for the component library's shapes local holder (a): the same local as app.theme.LocalShapes.shapes.
package t5;

public final class f_2 {
    public static final l0.y2_2 a = app.theme.LocalShapes.shapes;

    private f_2() {
    }
}
