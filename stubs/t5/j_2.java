// Stand-in for the component library's text-styles local holder (a): the same local as app.theme.LocalSpacing.spacing (its default is the text styles).
package t5;

public final class j_2 {
    public static final l0.y2_2 a = app.theme.LocalSpacing.spacing;

    private j_2() {
    }
}
