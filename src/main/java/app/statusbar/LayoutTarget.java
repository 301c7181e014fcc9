package app.statusbar;

/** The layout entry a task host edits, named by its key. */
public final class LayoutTarget {
    public final String key;

    public LayoutTarget(String key) {
        this.key = key;
    }
}
