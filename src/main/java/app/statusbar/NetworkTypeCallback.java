/*
 * Per-slot telephony listener that forwards signal levels and a network generation label to
 * NetworkSignalMonitor, tagged with the slot it was built for. Clearing the volatile active flag
 * from any thread mutes both forwards.
 */
package app.statusbar;

import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.SignalStrengthsListener,
        TelephonyCallback.DisplayInfoListener {
    public final int slotIndex;
    public volatile boolean active = true;

    public NetworkTypeCallback(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if (active && signalStrength != null) {
            NetworkSignalMonitor.onSignalLevel(slotIndex, NetworkSignalMonitor.levelOf(signalStrength));
        }
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        String str;
        if (!active || telephonyDisplayInfo == null) {
            return;
        }
        int slot = slotIndex;
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        int networkType = telephonyDisplayInfo.getNetworkType();
        // Override types take priority: 1 or 2 gives "4G+", 3 to 5 give "5G", and only other
        // values fall back to the base type.
        if (overrideNetworkType == 1 || overrideNetworkType == 2) {
            str = "4G+";
        } else if (overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) {
            str = "5G";
        } else {
            // Base types are TelephonyManager network type codes grouped by generation; for
            // example override 0 with type 13 yields "4G". Unknown codes yield an empty label,
            // which is still forwarded.
            switch (networkType) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    str = "2G";
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    str = "3G";
                    break;
                case 13:
                    str = "4G";
                    break;
                case 19:
                    str = "4G+";
                    break;
                case 20:
                    str = "5G";
                    break;
                default:
                    str = "";
                    break;
            }
        }
        // The label comes before the slot here, the reverse of onSignalLevel.
        NetworkSignalMonitor.onNetworkType(str, slot);
    }
}
