package app.statusbar;

public final class ChangeFlags {
    public boolean dirty;
    public boolean active;
    public boolean pending;

    /**
     * Compares only dirty. Active and pending are not read.
     */
    public synchronized boolean differsFrom(final boolean nextValue) {
        return dirty != nextValue;
    }
}
