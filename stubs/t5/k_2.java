// Stand-in for the component library's typography local holder (a): the same local as app.theme.LocalTypography.typography.
package t5;

public final class k_2 {
    public static final l0.y2_2 a = app.theme.LocalTypography.typography;

    private k_2() {
    }
}
