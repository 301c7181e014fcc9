/*
 * Holds two static d0_2 values, each created in the static initialiser around its own
 * DefaultProviders of kind 0, so both get the same default behaviour from separate instances.
 */
package app.preset;

import l0.d0_2;

public abstract class PresetLocals {
    public static final d0_2 defaultPresetLocal;
    public static final d0_2 defaultThemeLocal;

    static {
        DefaultProviders defaultPresetProvider = new DefaultProviders(0);
        defaultPresetLocal = new d0_2(defaultPresetProvider);
        DefaultProviders defaultThemeProvider = new DefaultProviders(0);
        defaultThemeLocal = new d0_2(defaultThemeProvider);
    }
}
