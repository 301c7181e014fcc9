/*
 * Creates the static local once, when the class is initialized, with a DefaultProviders(10)
 * default.
 */
package app.ui;

import app.preset.DefaultProviders;
import runtime.StaticLocal;

public abstract class ProvidedDefaults {
    public static final StaticLocal defaultProvider;

    static {
        defaultProvider = new StaticLocal(new DefaultProviders(10));
    }
}
