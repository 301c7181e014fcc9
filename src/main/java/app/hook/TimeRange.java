/*
 * Immutable record of a time span in milliseconds with a priority and an ActivityHolder payload,
 * stored as given without checking that start precedes end.
 */
package app.hook;

public final class TimeRange {
    public final long startMillis;
    public final long endMillis;
    public final int priority;
    public final ActivityHolder payload;

    public TimeRange(long start, long end, int priority, ActivityHolder data) {
        this.startMillis = start;
        this.endMillis = end;
        this.priority = priority;
        this.payload = data;
    }
}
