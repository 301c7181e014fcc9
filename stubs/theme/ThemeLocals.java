// Stand-in for the component library's LocalColors under the name one version uses (the same object as t5.c_2.a).
package theme;

/** The colour-scheme local. */
public final class ThemeLocals {
    public static final l0.y2_2 COLORS = t5.c_2.a;

    private ThemeLocals() {
    }
}
