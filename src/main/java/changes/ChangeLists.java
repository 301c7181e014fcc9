package changes;

import java.util.ArrayList;
import java.util.List;

/**
 * A pending refresh: the keys added, removed and changed since the last applied state. Empty
 * lists mean nothing is pending.
 */
public final class ChangeLists {
    public final List added;
    public final List removed;
    public final List changed;

    public ChangeLists(List added, List removed, List changed) {
        this.added = added == null ? new ArrayList() : added;
        this.removed = removed == null ? new ArrayList() : removed;
        this.changed = changed == null ? new ArrayList() : changed;
    }
}
