package app.statusbar;

import java.util.function.LongUnaryOperator;

public final class MonotonicTimeSource implements LongUnaryOperator {

    @Override // java.util.function.LongUnaryOperator
    public final long applyAsLong(long time) {
        // The result is always at least one more than the previous value, even if the clock goes
        // back; e.g. previous 1000 with clock 900 gives 1001.
        return Math.max(time + 1, System.currentTimeMillis());
    }
}
