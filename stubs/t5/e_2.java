// Stand-in for the component library's content-colour local holder (a): the same local as app.theme.DefaultColorProvider.CATALOG.
package t5;

public final class e_2 {
    public static final l0.d0_2 a = app.theme.DefaultColorProvider.CATALOG;

    private e_2() {
    }
}
