// Stand-in for the component library's text-styles local holder under the name app.theme.j_2 (a = t5.j_2.a).
package app.theme;

public final class j_2 {
    public static final l0.y2_2 a = t5.j_2.a;

    private j_2() {
    }
}
