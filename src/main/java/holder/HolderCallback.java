package holder;

/**
 * A holder of recorded entries that can drop them all, for example when the view it tracks goes
 * away.
 */
public interface HolderCallback {
    void clearEntries();
}
