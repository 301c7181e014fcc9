// Stand-in for a component-library composition local (DefaultProviders selector 10: no default).
package app.ui;

import app.preset.DefaultProviders;

/** The local. */
public final class h0_2 {
    public static final l0.d0_2 a = new l0.d0_2(new DefaultProviders(10));

    private h0_2() {
    }
}
