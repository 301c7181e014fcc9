/*
 * Combines two longs by keeping the larger, as a LongBinaryOperator.
 */
package app.statusbar;

public final class MaxOperator implements java.util.function.LongBinaryOperator {
    @Override
    public final long applyAsLong(long left, long right) {
        return Math.max(left, right);
    }
}
