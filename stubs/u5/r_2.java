// Stand-in for a component-library composition local (DefaultProviders selector 22: no default).
package u5;

import app.preset.DefaultProviders;

/** The local. */
public final class r_2 {
    public static final l0.y2_2 a = new l0.y2_2(new DefaultProviders(22));

    private r_2() {
    }
}
