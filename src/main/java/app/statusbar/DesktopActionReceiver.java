/*
 * Handles three kinds of broadcasts, chosen by the mode fixed at construction. Mode 1 answers a
 * config request by publishing the config. Mode 0 runs a desktop gesture through a chain of checks
 * and then performs one system action: action and package, gesture validity, age, nonce length,
 * signature, one-time nonce and, on API 34 and later, the sender's packages. Any other mode checks
 * a runtime report against the stored config revision and saves it. A failed check returns, often
 * with a warning log. The nonce cache is a static map on DesktopActionBridge.
 */
package app.statusbar;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.xtjm.fusionstatusbar.MainActivity;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

public final class DesktopActionReceiver extends BroadcastReceiver {
    public final int mode;
    public final Context context;

    /**
     * The context passed here is the one every mode works with; in report mode, if it is the
     * MainActivity, the report is also pushed into its auto saver.
     */
    public DesktopActionReceiver(int mode, Context context) {
        super();
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        // The context delivered to onReceive is ignored in favour of the constructor's.
        int mode = this.mode;
        Context ctx = this.context;
        switch (mode) {
            case 1: {
                // Publishes only when the context is this app's own package, the action matches
                // and the intent was addressed explicitly to this package.
                if (ctx != null
                        && "io.github.example.fusionstatusbar".equals(ctx.getPackageName())
                        && intent != null
                        && "io.github.example.fusionstatusbar.action.REQUEST_CONFIG".equals(intent.getAction())
                        && "io.github.example.fusionstatusbar".equals(intent.getPackage())) {
                    ConfigBroadcasts.publishConfig(ctx);
                }
                return;
            }
            default: {
                // Report mode requires the same own-package context and an intent carrying the
                // report action sent explicitly to this package.
                if (!"io.github.example.fusionstatusbar".equals(ctx.getPackageName())) {
                    return;
                }

                if (intent == null
                        || !"io.github.example.fusionstatusbar.action.REPORT_CONFIG".equals(intent.getAction())
                        || !"io.github.example.fusionstatusbar".equals(intent.getPackage())) {
                    return;
                }

                try {
                    Bundle extras = intent.getExtras();
                    if (extras == null) {
                        return;
                    }

                    // Missing values default to an empty session and a revision of -1, and both
                    // defaults fail the check below.
                    String session = extras.getString("runtime_session", "");
                    long revision = extras.getLong("config_revision", -1L);
                    BaseBundle features = extras.getBundle("features");
                    // A report counts only with a 1 to 80 character session and 1 to 16 features,
                    // and when its revision equals that of the config loaded now, so a report for
                    // an older config is dropped.
                    if (session == null || session.isEmpty() || session.length() > 80
                            || revision < 0L || features == null || features.isEmpty() || features.size() > 16
                            || revision != FusionConfigUtils.loadConfig(ctx).revision) {
                        return;
                    }

                    // Every feature must report one of the known states.
                    for (String key : features.keySet()) {
                        String value = features.getString(key, "");
                        // Keys longer than 64 or values longer than 512 characters reject the
                        // whole report.
                        if (key.length() > 64 || value == null || value.length() > 512) {
                            return;
                        }

                        // Only the text before the first colon is the status: "degraded:low
                        // memory" yields "degraded", a value with no colon is taken whole, and an
                        // empty value fails.
                        String status = value.split(":", 2)[0];
                        if (!"applied".equals(status) && !"waiting".equals(status) && !"degraded".equals(status)
                                && !"disabled".equals(status) && !"failed".equals(status)) {
                            return;
                        }
                    }

                    // Nothing is stored until every feature has passed; revision and features are
                    // saved under the same session, and saveFeatures gets the whole extras bundle.
                    RuntimeReporter.saveRevision(ctx, revision, session);
                    RuntimeReporter.saveFeatures(ctx, extras, session);
                    // The app's editor reads the report back into its status line.
                    if (ctx instanceof MainActivity) {
                        // readReport reloads what was just saved, then the saver's executor field
                        // is run directly on this thread.
                        AutoSaver saver = ((MainActivity) ctx).autoSaver;
                        saver.readReport();
                        saver.executor.run();
                    }
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "runtime application report rejected", e);
                }
                return;
            }
            case 0: {
                // getSentFromUid exists only from API 34, so older releases record -1 and skip the
                // sender check further down.
                int sdk = Build.VERSION.SDK_INT;
                int sentFromUid;
                if (sdk >= 34) {
                    sentFromUid = this.getSentFromUid();
                } else {
                    sentFromUid = -1;
                }

                // The intent must name the system UI package explicitly and carry the gesture
                // action; action, target and toggle must then pass isValidGesture.
                if (ctx == null || intent == null
                        || !"io.github.example.fusionstatusbar.action.DESKTOP_GESTURE".equals(intent.getAction())
                        || !"com.android.systemui".equals(intent.getPackage())) {
                    Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                    return;
                }
                int action = intent.getIntExtra("desktop_action", 0);
                String target = intent.getStringExtra("desktop_target");
                // The toggle defaults to 1 when absent, while a missing action defaults to 0.
                int toggle = intent.getIntExtra("desktop_toggle", 1);
                if (!FusionConfigUtils.isValidGesture(action, toggle, target)) {
                    Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                    return;
                }
                long timestamp = intent.getLongExtra("desktop_action_timestamp", 0L);
                String nonce = intent.getStringExtra("desktop_action_nonce");
                String signature = intent.getStringExtra("desktop_action_signature");
                SecureRandom random = DesktopActionBridge.random;
                // Timestamps use elapsedRealtime, time since boot, so the sender must stamp with
                // the same clock. A request is accepted for 5000 ms: one stamped at 10000 and
                // checked at 15001 is rejected. The nonce must be 16 to 64 characters.
                long now = SystemClock.elapsedRealtime();
                // Reject stale, future-dated or malformed requests.
                if (timestamp <= 0L || timestamp > now || now - timestamp > 5000L
                        || nonce == null || nonce.length() < 16
                        || nonce.length() > 64 || signature == null) {
                    Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                    return;
                }
                // The expected signature is recomputed locally from the same fields and both
                // tokens are decoded before comparison; MessageDigest.isEqual compares the bytes
                // without stopping at the first difference.
                byte[] expected = DesktopActionBridge.decodeToken(
                        DesktopActionBridge.signAction(ctx, action, target, toggle, timestamp, nonce));
                byte[] actual = DesktopActionBridge.decodeToken(signature);
                if (expected == null || actual == null || !MessageDigest.isEqual(expected, actual)) {
                    Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                    return;
                }
                // Each nonce may be used only once while it is still remembered.
                ConcurrentHashMap cache = DesktopActionBridge.cache;
                // Entries StaleEntryPredicate judges stale at the current time are removed first,
                // so only recent nonces are remembered.
                cache.entrySet().removeIf(new StaleEntryPredicate(now));
                // Refused when 512 nonces are already held or this one is present; putIfAbsent
                // checks and records in one atomic step. The nonce is recorded before the API 34
                // sender check, so a request failing that check still uses it up.
                if (cache.size() >= 512 || cache.putIfAbsent(nonce, now) != null) {
                    Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                    return;
                }

                // On API 34 and later, the sending uid must be known and one of its packages must
                // be the launcher package named below; older releases rely on the checks above.
                if (sdk >= 34) {
                    if (sentFromUid < 0) {
                        Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                        return;
                    }
                    boolean trusted = false;
                    String[] packages = ctx.getPackageManager().getPackagesForUid(sentFromUid);
                    if (packages != null) {
                        for (String pkg : packages) {
                            if ("com.miui.home".equals(pkg)) {
                                trusted = true;
                                break;
                            }
                        }
                    }

                    if (!trusted) {
                        Log.w("FusionStatusBar", "ignored untrusted desktop action broadcast");
                        return;
                    }
                }

                try {
                    // Each action number maps to one system call; action 1 returns without doing
                    // anything, and unlisted numbers only log a warning.
                    switch (action) {
                        case 1: {
                            return;
                        }
                        case 2: {
                            SystemToggles.sendStatusBarCommand(ctx, "expandNotificationsPanel");
                            return;
                        }
                        case 3: {
                            SystemToggles.sendStatusBarCommand(ctx, "expandSettingsPanel", new Object[]{null});
                            return;
                        }
                        case 4: {
                            // Calls sleepDevice with 7, then fetches the window manager service
                            // reflectively and invokes lockNow with a null Bundle.
                            SystemToggles.sleepDevice(7, ctx);
                            Class[] paramTypes = {Bundle.class};
                            Object[] args = {null};
                            Method getService = Class.forName("android.view.WindowManagerGlobal")
                                    .getDeclaredMethod("getWindowManagerService");
                            getService.setAccessible(true);
                            SystemToggles.invokeMethod(getService.invoke(null), "lockNow", paramTypes, args);
                            return;
                        }
                        case 5: {
                            SystemToggles.sleepDevice(4, ctx);
                            return;
                        }
                        case 6: {
                            ctx.sendBroadcast(new Intent("SYSTEM_ACTION_TAKE_SCREENSHOT")
                                    .setPackage("com.android.systemui"));
                            return;
                        }
                        case 7: {
                            ctx.sendBroadcast(new Intent("SYSTEM_ACTION_RECENTS")
                                    .setPackage("com.android.systemui"));
                            return;
                        }
                        case 8:
                        case 20: {
                            // Both numbers use the same launcher; the flag passed is true only for
                            // 8.
                            SystemToggles.launchPackageOrActivity(ctx, target, action == 8);
                            return;
                        }
                        case 9: {
                            SystemToggles.launchIntentUri(ctx, target);
                            return;
                        }
                        case 10: {
                            SystemToggles.toggleDesktopSetting(toggle, ctx);
                            return;
                        }
                        case 12: {
                            Class[] paramTypes = new Class[0];
                            Object[] args = new Object[0];
                            Method getService = Class.forName("android.view.WindowManagerGlobal")
                                    .getDeclaredMethod("getWindowManagerService");
                            getService.setAccessible(true);
                            SystemToggles.invokeMethod(getService.invoke(null), "showGlobalActions", paramTypes, args);
                            return;
                        }
                        case 13: {
                            Intent clearIntent = new Intent("com.android.systemui.taskmanager.Clear");
                            clearIntent.putExtra("show_toast", true);
                            ctx.sendBroadcast(clearIntent);
                            return;
                        }
                        case 22: {
                            // Writes the secure setting directly; if the app may not change secure
                            // settings, the exception lands in the catch below.
                            Settings.Secure.putInt(ctx.getContentResolver(), "one_handed_mode_activated", 1);
                            return;
                        }
                        case 23: {
                            // NotificationManager.getService is reached by reflection;
                            // cancelAllNotifications gets a null package and 0, and is skipped
                            // when no service comes back.
                            Method getService = NotificationManager.class.getDeclaredMethod("getService");
                            getService.setAccessible(true);
                            Object service = getService.invoke(null);
                            if (service != null) {
                                SystemToggles.invokeMethod(service, "cancelAllNotifications",
                                        new Class[] { String.class, int.class }, null, 0);
                            }
                            return;
                        }
                        case 26: {
                            ctx.sendBroadcast(new Intent("io.github.example.fusionstatusbar.action.SHOW_SIDEBAR")
                                    .setPackage("com.miui.securitycenter"));
                            return;
                        }
                        default: {
                            Log.w("FusionStatusBar", "unsupported desktop action=" + action);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "desktop action failed action=" + action, e);
                }
                return;
            }
        }
    }
}
