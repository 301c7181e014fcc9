package app.statusbar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The config broadcasts between the app and the host processes. The app publishes the main config
 * to SystemUI and the desktop settings to the launcher, each with the bridge token; a host
 * registers one RuntimeConfigReceiver per package and asks the app to publish.
 */
public abstract class ConfigBroadcasts {
    public static final String APP_PACKAGE = "io.github.example.fusionstatusbar";
    public static final String ACTION_PUBLISH_CONFIG = APP_PACKAGE + ".action.PUBLISH_CONFIG";
    public static final String ACTION_REQUEST_CONFIG = APP_PACKAGE + ".action.REQUEST_CONFIG";
    /** Only the app holds it (signature), so only the app can publish to a host. */
    public static final String PERMISSION_PUBLISH_CONFIG = APP_PACKAGE + ".permission.PUBLISH_CONFIG";

    /** The callback run after a publication was saved, by package. Guarded by the class lock. */
    public static final HashMap receivers = new HashMap();
    /** Packages whose receiver is registered in this process. Guarded by the class lock. */
    public static final HashSet registeredPackages = new HashSet();

    /**
     * Registers the receiver of packageName once per process; a later call only replaces the
     * callback. False when the registration failed, so the caller can retry.
     */
    public static boolean registerConfigReceiver(Context context, String packageName, Runnable callback) {
        if (context == null || packageName == null) {
            return false;
        }
        synchronized (ConfigBroadcasts.class) {
            receivers.put(packageName, callback);
            if (registeredPackages.contains(packageName)) {
                return true;
            }
            try {
                context.registerReceiver(new RuntimeConfigReceiver(context, packageName), new IntentFilter(ACTION_PUBLISH_CONFIG),
                        PERMISSION_PUBLISH_CONFIG, null, Context.RECEIVER_EXPORTED);
                registeredPackages.add(packageName);
                return true;
            } catch (RuntimeException e) {
                Log.w("FusionStatusBar", "config receiver registration failed for " + packageName, e);
                return false;
            }
        }
    }

    /** Asks the app to publish its config; the app answers with publishConfig. */
    public static void requestConfig(Context context) {
        if (context == null) {
            return;
        }
        try {
            context.sendBroadcast(new Intent(ACTION_REQUEST_CONFIG).setPackage(APP_PACKAGE));
        } catch (RuntimeException e) {
            Log.w("FusionStatusBar", "config request failed", e);
        }
    }

    /** App side: sends the stored main config to SystemUI and the desktop settings to the launcher. */
    public static void publishConfig(Context context) {
        if (context == null) {
            return;
        }
        send(context, "com.android.systemui", ControlUtils.loadConfig(context).toBundle());
        send(context, "com.miui.home", ControlUtils.loadDesktopSettings(context).toBundle());
    }

    public static void send(Context context, String packageName, Bundle extras) {
        try {
            DesktopActionBridge.attachBridgeToken(context, extras);
            context.sendBroadcast(new Intent(ACTION_PUBLISH_CONFIG).setPackage(packageName).putExtras(extras));
        } catch (RuntimeException e) {
            Log.w("FusionStatusBar", "config publication to " + packageName + " failed", e);
        }
    }
}
