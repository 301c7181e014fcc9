/*
 * Forwards ConnectivityManager network events to static NetworkSignalMonitor methods. In wifi mode
 * they go to onWifiChanged with an availability flag and a signal level; otherwise they go to
 * onNetworkChanged with the availability flag alone. In wifi mode a capability change derives the
 * level from the WifiInfo RSSI first, then from the generic signal strength, and -1 means no
 * usable level.
 */
package app.statusbar;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.util.Log;

public final class NetworkSignalCallback extends ConnectivityManager.NetworkCallback {
    public final boolean wifiMode;

    public NetworkSignalCallback(boolean wifiMode) {
        this.wifiMode = wifiMode;
    }

    @Override
    public void onAvailable(Network network) {
        if (this.wifiMode) {
            // Availability alone carries no signal data, so the level is sent as -1.
            NetworkSignalMonitor.onWifiChanged(network, true, -1);
        } else {
            NetworkSignalMonitor.onNetworkChanged(network, true);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (this.wifiMode) {
            int signalLevel;
            // Null capabilities give level 0, not the -1 used when no signal value is usable.
            if (capabilities == null) {
                signalLevel = 0;
            } else {
                int rssi = -1;
                boolean fromWifi = false;
                try {
                    TransportInfo transportInfo = capabilities.getTransportInfo();
                    if (transportInfo instanceof WifiInfo) {
                        int wifiRssi = ((WifiInfo) transportInfo).getRssi();
                        // An RSSI of -127 or lower counts as unusable and falls through to the
                        // generic signal strength.
                        if (wifiRssi > -127) {
                            rssi = NetworkSignalMonitor.levelForRssi(wifiRssi);
                            fromWifi = true;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure while reading transport info is logged and then handled like a
                    // missing RSSI.
                    Log.w("FusionStatusBar", "wifi rssi unavailable", e);
                }
                if (fromWifi) {
                    signalLevel = rssi;
                } else {
                    // Fall back to the generic signal strength when no usable Wi-Fi RSSI is present
                    rssi = capabilities.getSignalStrength();
                    // Integer.MIN_VALUE is the unspecified signal strength in NetworkCapabilities.
                    // Zero and positive values are rejected too, so only negative readings such as
                    // -60 reach levelForRssi.
                    if (rssi == Integer.MIN_VALUE || rssi >= 0) {
                        signalLevel = -1;
                    } else {
                        signalLevel = NetworkSignalMonitor.levelForRssi(rssi);
                    }
                }
            }
            NetworkSignalMonitor.onWifiChanged(network, true, signalLevel);
        } else {
            NetworkSignalMonitor.onNetworkChanged(network, true);
        }
    }

    @Override
    public void onLost(Network network) {
        if (this.wifiMode) {
            // A lost network is reported as unavailable with level -1.
            NetworkSignalMonitor.onWifiChanged(network, false, -1);
        } else {
            NetworkSignalMonitor.onNetworkChanged(network, false);
        }
    }
}
