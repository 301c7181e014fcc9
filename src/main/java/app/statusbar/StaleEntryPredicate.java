/*
 * Matches a Map.Entry whose Long value lies more than 5000 below now. For example, with now 12000,
 * a value of 6000 is stale, and a value of 7000 (exactly 5000 old) is not.
 */
package app.statusbar;

import java.util.Map;
import java.util.function.Predicate;

public final class StaleEntryPredicate implements Predicate {
    public final long now;

    public StaleEntryPredicate(long now) {
        this.now = now;
    }

    @Override
    public final boolean test(Object o) {
        long timestamp = (Long) ((Map.Entry) o).getValue();
        return now - timestamp > 5000;
    }
}
