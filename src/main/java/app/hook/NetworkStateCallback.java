/*
 * Forwards connectivity callbacks to NetworkMonitor with each network's availability and, when
 * signal tracking is on, a derived signal level, using -1 when no reading is known.
 */
package app.hook;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;

/** Network callback that optionally reports a signal level with each update. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final boolean trackSignal;

    public NetworkStateCallback(boolean trackWifiSignal) {
        this.trackSignal = trackWifiSignal;
    }

    @Override
    public final void onAvailable(Network network) {
        // Availability and loss carry no capabilities, so the level passed is -1.
        if (trackSignal) NetworkMonitor.updateWithSignal(network, true, -1);
        else NetworkMonitor.update(network, true);
    }

    @Override
    public final void onLost(Network network) {
        if (trackSignal) NetworkMonitor.updateWithSignal(network, false, -1);
        else NetworkMonitor.update(network, false);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (trackSignal) {
            int r = -1;
            if (capabilities != null) {
                try {
                    TransportInfo ti = capabilities.getTransportInfo();
                    if (ti instanceof WifiInfo) {
                        int rssi = ((WifiInfo) ti).getRssi();
                        // RSSI values of -127 or lower are skipped as unusable. A usable Wi-Fi
                        // reading wins and returns at once, so the generic signal strength is
                        // consulted only otherwise.
                        if (rssi > -127) {
                            r = NetworkMonitor.signalLevel(rssi);
                            NetworkMonitor.updateWithSignal(network, true, r);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // A failure while reading transport info is logged, and the code falls through
                    // to the generic signal strength.
                    AppLog.e("FusionStatusBar", "wifi rssi unavailable", th);
                }
                int sig = capabilities.getSignalStrength();
                // getSignalStrength returns Integer.MIN_VALUE when unspecified, and only negative
                // values are converted, so otherwise r stays -1.
                if (sig != Integer.MIN_VALUE && sig < 0) r = NetworkMonitor.signalLevel(sig);
            } else {
                // Null capabilities report level 0, not the -1 used when no reading exists.
                r = 0;
            }
            NetworkMonitor.updateWithSignal(network, true, r);
            return;
        }
        NetworkMonitor.update(network, true);
    }
}
