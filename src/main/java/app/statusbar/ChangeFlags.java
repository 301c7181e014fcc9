package app.statusbar;

public final class ChangeFlags {
    public boolean dirty;
    public boolean active;
    public boolean pending;

    /**
     * Compares only active, whether the flags are currently forced; dirty and pending hold the
     * saved originals and are not read.
     */
    public synchronized boolean differsFrom(final boolean nextValue) {
        return active != nextValue;
    }
}
