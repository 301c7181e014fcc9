/*
 * Subscription listener that, whenever the platform reports changed subscriptions, asks
 * SubscriptionTracker to refresh from the held TelephonyManager and SubscriptionManager.
 */
package app.hook;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public final class SubscriptionChangeListener extends SubscriptionManager.OnSubscriptionsChangedListener {
    public final TelephonyManager telephony;
    public final SubscriptionManager subscriptions;

    public SubscriptionChangeListener(TelephonyManager telephony, SubscriptionManager subscriptions) {
        this.telephony = telephony;
        this.subscriptions = subscriptions;
    }

    public final void onSubscriptionsChanged() {
        SubscriptionTracker.refresh(this.telephony, this.subscriptions);
    }
}
