// Stand-in for androidx.activity.FullyDrawnReporter under the name app.cyrebex.TextFormatter (lock guards finished: whether the fully-drawn report was made).
package app.cyrebex;

public final class TextFormatter {
    public final Object lock = new Object();
    public boolean finished;

    /** Marks the report made; readers hold lock. */
    public void finish() {
        synchronized (this.lock) {
            this.finished = true;
        }
    }
}
