/*
 * Refreshes network signal monitoring whenever the subscription list changes. It passes the
 * telephony and subscription managers it was built with to NetworkSignalMonitor.refresh.
 */
package app.statusbar;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public final class SubscriptionChangeListener extends SubscriptionManager.OnSubscriptionsChangedListener {
    public final TelephonyManager telephonyManager;
    public final SubscriptionManager subscriptionManager;

    public SubscriptionChangeListener(TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        super();
        this.telephonyManager = telephonyManager;
        this.subscriptionManager = subscriptionManager;
    }

    @Override // android.telephony.SubscriptionManager.OnSubscriptionsChangedListener
    public final void onSubscriptionsChanged() {
        // The callback carries no data, so refresh has to read the current state again from the
        // two managers.
        NetworkSignalMonitor.refresh(this.telephonyManager, this.subscriptionManager);
    }
}
