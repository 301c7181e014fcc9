// Stand-in for the component library's overlay composition locals (primary, secondary: the two overlay lists, empty by default).
package app.press;

public final class OverlayLocals {
    public static final l0.y2_2 primary = new l0.y2_2(() -> new x0.q_2());
    public static final l0.y2_2 secondary = new l0.y2_2(() -> new x0.q_2());

    private OverlayLocals() {
    }
}
