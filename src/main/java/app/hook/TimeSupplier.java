/*
 * Supplies wall-clock milliseconds. Both kinds return System.currentTimeMillis, and kind 1 first
 * throws NullPointerException if TimeSource.current is null.
 */
package app.hook;

import java.util.function.LongSupplier;

public final class TimeSupplier implements LongSupplier {
    public final int kind;

    public TimeSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final long getAsLong() {
        switch (this.kind) {
            case 0:
                return System.currentTimeMillis();
            default:
                TimeSource.current.getClass();
                return System.currentTimeMillis();
        }
    }
}
