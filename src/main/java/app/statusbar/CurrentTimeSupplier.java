/*
 * Supplies wall-clock milliseconds from System.currentTimeMillis through the LongSupplier
 * interface.
 */
package app.statusbar;

import java.util.function.LongSupplier;

public final class CurrentTimeSupplier implements LongSupplier {
    public CurrentTimeSupplier() {
    }

    @Override // java.util.function.LongSupplier
    public final long getAsLong() {
        return System.currentTimeMillis();
    }
}
