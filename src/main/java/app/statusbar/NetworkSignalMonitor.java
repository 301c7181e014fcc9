package app.statusbar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The network state the fusion icon draws, fed by the connectivity callbacks
 * (NetworkSignalCallback), one telephony callback per active SIM slot (NetworkTypeCallback) and
 * the subscription listener: the Wi-Fi networks with their signal level (0 to 4, -1 unknown), the
 * connected networks, and per slot the mobile signal level and network label ("4G", "5G", ...).
 * Views that show the state are invalidated on every change.
 */
public abstract class NetworkSignalMonitor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Wi-Fi networks that are up, with their level. */
    public static final Map<Network, Integer> wifiNetworks = new LinkedHashMap<>();
    public static final Set<Network> connectedNetworks = new HashSet<>();
    public static final Map<Integer, Integer> signalLevels = new HashMap<>();
    public static final Map<Integer, String> networkTypes = new HashMap<>();
    /** The telephony callback of each slot, registered by refresh. */
    public static final Map<Integer, NetworkTypeCallback> slotCallbacks = new HashMap<>();
    /** The subscription id each slot callback was registered for. */
    private static final Map<Integer, Integer> slotSubscriptionIds = new HashMap<>();
    public static final List<WeakReference<View>> views = new ArrayList<>();
    public static final AtomicBoolean started = new AtomicBoolean();

    /**
     * Registers the Wi-Fi and network callbacks and the subscription listener, once per process;
     * without the permissions for them the state stays unknown.
     */
    public static void start(Context context) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        try {
            ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
            connectivity.registerNetworkCallback(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
                    new NetworkSignalCallback(true), mainHandler);
            connectivity.registerNetworkCallback(new NetworkRequest.Builder().build(), new NetworkSignalCallback(false), mainHandler);
            SubscriptionManager subscriptions = context.getSystemService(SubscriptionManager.class);
            subscriptions.addOnSubscriptionsChangedListener(mainHandler::post,
                    new SubscriptionChangeListener(context.getSystemService(TelephonyManager.class), subscriptions));
        } catch (RuntimeException e) {
            Log.w("FusionStatusBar", "network signal callbacks unavailable", e);
        }
    }

    /** The Wi-Fi level of an RSSI in dBm: 0 at -100 or below, 4 at -55 or above. */
    public static int levelForRssi(int rssi) {
        if (rssi <= -100) {
            return 0;
        }
        if (rssi >= -55) {
            return 4;
        }
        return (rssi + 100) * 4 / 45;
    }

    public static int levelOf(SignalStrength signalStrength) {
        return Math.max(0, Math.min(4, signalStrength.getLevel()));
    }

    public static void onWifiChanged(Network network, boolean available, int level) {
        synchronized (NetworkSignalMonitor.class) {
            if (available) {
                Integer known = wifiNetworks.get(network);
                // An update without a level keeps the level known for that network.
                wifiNetworks.put(network, level >= 0 || known == null ? level : known);
            } else {
                wifiNetworks.remove(network);
            }
        }
        notifyViews();
    }

    public static void onNetworkChanged(Network network, boolean available) {
        synchronized (NetworkSignalMonitor.class) {
            if (available) {
                connectedNetworks.add(network);
            } else {
                connectedNetworks.remove(network);
            }
        }
        notifyViews();
    }

    public static void onSignalLevel(int slot, int level) {
        synchronized (NetworkSignalMonitor.class) {
            signalLevels.put(slot, level);
        }
        notifyViews();
    }

    public static void onNetworkType(String label, int slot) {
        synchronized (NetworkSignalMonitor.class) {
            networkTypes.put(slot, label);
        }
        notifyViews();
    }

    /** The best Wi-Fi level, or -1 without a Wi-Fi network or a known level. */
    public static synchronized int wifiLevel() {
        int best = -1;
        for (Integer level : wifiNetworks.values()) {
            best = Math.max(best, level);
        }
        return best;
    }

    public static synchronized boolean wifiConnected() {
        return !wifiNetworks.isEmpty();
    }

    /** The best mobile level over the slots, or -1 when none is known. */
    public static synchronized int signalLevel() {
        int best = -1;
        for (Integer level : signalLevels.values()) {
            best = Math.max(best, level);
        }
        return best;
    }

    /**
     * After the subscriptions changed: every active SIM slot gets a telephony callback for its
     * subscription, slots that went away lose theirs and their state.
     */
    public static void refresh(TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
        List<SubscriptionInfo> active;
        try {
            active = subscriptionManager.getActiveSubscriptionInfoList();
        } catch (SecurityException e) {
            Log.w("FusionStatusBar", "subscriptions unavailable", e);
            return;
        }
        HashMap<Integer, Integer> slots = new HashMap<>();
        if (active != null) {
            for (SubscriptionInfo info : active) {
                slots.put(info.getSimSlotIndex(), info.getSubscriptionId());
            }
        }
        synchronized (NetworkSignalMonitor.class) {
            for (Integer slot : new ArrayList<>(slotCallbacks.keySet())) {
                if (!slots.containsKey(slot)) {
                    NetworkTypeCallback callback = slotCallbacks.remove(slot);
                    callback.active = false;
                    telephonyManager.unregisterTelephonyCallback(callback);
                    signalLevels.remove(slot);
                    networkTypes.remove(slot);
                }
            }
            for (Map.Entry<Integer, Integer> entry : slots.entrySet()) {
                NetworkTypeCallback previous = slotCallbacks.get(entry.getKey());
                if (previous != null) {
                    if (entry.getValue().equals(slotSubscriptionIds.get(entry.getKey()))) {
                        continue;
                    }
                    slotCallbacks.remove(entry.getKey());
                    previous.active = false;
                    telephonyManager.unregisterTelephonyCallback(previous);
                    signalLevels.remove(entry.getKey());
                    networkTypes.remove(entry.getKey());
                }
                NetworkTypeCallback callback = new NetworkTypeCallback(entry.getKey());
                try {
                    telephonyManager.createForSubscriptionId(entry.getValue()).registerTelephonyCallback(mainHandler::post, callback);
                    slotCallbacks.put(entry.getKey(), callback);
                    slotSubscriptionIds.put(entry.getKey(), entry.getValue());
                } catch (RuntimeException e) {
                    Log.w("FusionStatusBar", "signal callback unavailable slot=" + entry.getKey(), e);
                }
            }
        }
        notifyViews();
    }

    /** view is invalidated whenever the state changes, as long as it lives. */
    public static void addView(View view) {
        synchronized (views) {
            views.add(new WeakReference<>(view));
        }
    }

    public static void notifyViews() {
        synchronized (views) {
            for (int i = views.size() - 1; i >= 0; i--) {
                View view = views.get(i).get();
                if (view == null) {
                    views.remove(i);
                } else {
                    view.postInvalidate();
                }
            }
        }
    }
}
