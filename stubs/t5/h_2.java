// Stand-in for the component library's smooth-rounding holder (a = the flag local, b = the remembered stroke shape): the same as app.theme.StrokeFactory.
package t5;

public final class h_2 {
    public static final l0.y2_2 a = app.theme.StrokeFactory.localFlag;

    private h_2() {
    }

    public static final g1.i0_2 b(float width, l0.t_2 composer, int changed) {
        return app.theme.StrokeFactory.rememberStroke(width, composer, changed);
    }
}
