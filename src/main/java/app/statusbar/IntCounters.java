package app.statusbar;

public final class IntCounters {
    public int count;

    /**
     * Boxed Integers, so either bound may be null.
     */
    public Integer maxValue;
    public Integer minValue;
}
