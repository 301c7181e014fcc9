// Stand-in for a library composition-local holder under the name y.i_2 (a: default from the default branch of app.preset.DefaultProviders, null).
package y;

public final class i_2 {
    public static final l0.y2_2 a = new l0.y2_2(new app.preset.DefaultProviders(29));

    private i_2() {
    }
}
