/*
 * Picks its test by type: 0 passes the string to ActionUtils.matches, 1 matches a WeakEntry whose
 * referent has been cleared, and any other type matches a null SubscriptionInfo.
 */
package app.hook;

import android.telephony.SubscriptionInfo;

import java.util.function.Predicate;

public final class ValuePredicate implements Predicate {
    public final int type;

    public ValuePredicate(int type) {
        this.type = type;
    }

    @Override
    public boolean test(Object t) {
        return switch (type) {
            case 0 -> ActionUtils.matches((String) t);
            case 1 -> ((WeakEntry) t).ref.get() == null;
            default -> ((SubscriptionInfo) t) == null;
        };
    }
}
