/*
 * Exposes one static d0_2, CATALOG, built around DefaultColorSupplier.INSTANCE.
 */
package app.theme;

import l0.d0_2;

public abstract class DefaultColorProvider {
    public static final d0_2 CATALOG = new d0_2(DefaultColorSupplier.INSTANCE);
}
