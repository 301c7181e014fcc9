/*
 * Accepts configuration broadcasts for one package, saves the decoded configuration and then runs
 * the callback registered for that package. It acts only on an intent with the expected action,
 * addressed to the same package, whose extras pass DesktopActionToken.verifyToken.
 */
package app.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class RuntimeConfigReceiver extends BroadcastReceiver {
    public final String packageName;
    public final Context context;

    public RuntimeConfigReceiver(Context context, String str) {
        this.packageName = str;
        this.context = context;
    }

    @Override 
    public void onReceive(Context context, Intent intent) {
        Runnable runnable;
        // Looked up before any validation, under the ConfigCallbacks class lock.
        synchronized (ConfigCallbacks.class) {
            runnable = (Runnable) ConfigCallbacks.callbacks.get(packageName);
        }
        Context context2 = this.context;
        String str = packageName;
        // Uses the stored context; the context passed to onReceive is ignored.
        if (context2 != null && intent != null && "io.github.example.fusionstatusbar.action.PUBLISH_CONFIG".equals(intent.getAction()) && str.equals(intent.getPackage())) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null && DesktopActionToken.verifyToken(context2, extras)) {
                    boolean z = false;
                    // Each recognized package requires its own version key or the broadcast is
                    // dropped; for any other package nothing is saved and z stays false.
                    if ("com.android.systemui".equals(str)) {
                        if (!extras.containsKey("config_revision")) {
                            return;
                        }
                        z = StatusBarUtils.saveConfigSnapshot(context2, EditorState.fromBundle(extras));
                    }
                    else if ("com.miui.home".equals(str)) {
                        if (!extras.containsKey("desktop_schema_version")) {
                            return;
                        }
                        z = BlurUtils.saveDesktopConfig(context2, ColorScheme.fromBundle(extras));
                    }
                    // The callback runs only when saving reported success, and its own failure is
                    // logged apart from rejected publications.
                    if (z && runnable != null) {
                        try {
                            runnable.run();
                        }
                        catch (Throwable th) {
                            AppLog.logErrorWith("FusionStatusBar", "runtime config callback failed", th);
                        }
                    }
                }
            }
            catch (Throwable th2) {
                AppLog.logErrorWith("FusionStatusBar", "runtime config publication rejected", th2);
            }
        }
    }
}
