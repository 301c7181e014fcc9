/*
 * Receives config broadcasts for one target package and applies them. It accepts only a
 * publish-config action addressed to that package, carrying extras that pass
 * DesktopActionBridge.verifyBridgeToken. The systemui package saves a NotificationWrapper
 * snapshot, and the miui home package writes DesktopConfig settings. After a successful write it
 * runs the callback registered for the package in ConfigBroadcasts.receivers.
 */
package app.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import app.hook.StatusBarUtils;

public final class RuntimeConfigReceiver extends BroadcastReceiver {

    public final String packageName;
    public final Context context;

    public RuntimeConfigReceiver(Context context, String packageName) {
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        final Runnable callback;
        // The callback lookup is synchronized on ConfigBroadcasts.class, so it is read under that
        // class's lock.
        synchronized (ConfigBroadcasts.class) {
            callback = (Runnable) ConfigBroadcasts.receivers.get(packageName);
        }
        final Context hostContext = context;
        final String targetPackage = packageName;
        if (hostContext == null
                || intent == null
                || !ConfigBroadcasts.ACTION_PUBLISH_CONFIG.equals(intent.getAction())
                || !targetPackage.equals(intent.getPackage())) {
            return;
        }
        try {
            final Bundle bundle = intent.getExtras();
            if (bundle == null
                    || !DesktopActionBridge.verifyBridgeToken(hostContext, bundle)) return;
            if ("com.android.systemui".equals(targetPackage)) {
                // systemui data needs config_revision. Home data needs desktop_schema_version. Any
                // other package, or a bundle missing its key, is ignored.
                if (!bundle.containsKey("config_revision")) return;
                if (!StatusBarUtils.saveConfigSnapshot(
                        hostContext, NotificationWrapper.fromBundle(bundle))) return;
            } else if ("com.miui.home".equals(targetPackage)
                    && bundle.containsKey("desktop_schema_version")) {
                if (!FusionConfigUtils.writeDesktopSettings(
                        hostContext, DesktopConfig.fromBundle(bundle))) return;
            } else {
                return;
            }
            // The callback runs only after the save or write returned true.
            if (callback != null) {
                try {
                    callback.run();
                } catch (Throwable callbackError) {
                    Log.w("FusionStatusBar", "runtime config callback failed", callbackError);
                }
            }
        } catch (Throwable error) {
            Log.w("FusionStatusBar", "runtime config publication rejected", error);
        }
    }
}
