/*
 * Keeps a process-wide misc config that starts from a cache file, is replaced from a content
 * provider, and can be pushed by the app over a broadcast. init runs once in the android package:
 * it loads the cache, starts a dedicated handler thread and posts TaskRunnable(3) and retryTask to
 * it. When registration or a provider read fails, registerReceivers and applyProviderConfig post a
 * task to that handler again one second later. Counters cap these attempts and limit the failure
 * logging to the first round. All state is static, and config is volatile so threads that read it
 * see the latest replacement.
 */
package app.statusbar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import color.ComplexColor;

import io.github.libxposed.api.XposedModule;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SystemStartConfig {

    private static final String ACTION = "io.github.example.fusionstatusbar.action.PUBLISH_MISC_CONFIG";

    private static final String PERMISSION = "io.github.example.fusionstatusbar.permission.PUBLISH_CONFIG";

    public static final ComplexColor cacheFile = new ComplexColor(new File(Environment.getDataDirectory(), "system/fusion_statusbar_misc_v1.json"), 4096);

    /**
     * Starts as the defaults and changes only when a new object is assigned to it.
     */
    public static volatile MiscConfig config = MiscConfig.defaults();

    /**
     * If the referenced context is collected, get returns null again and init would accept a new
     * context.
     */
    public static WeakReference<Context> appContext = new WeakReference<>(null);

    public static WeakReference<XposedModule> moduleRef = new WeakReference<>(null);

    public static Handler handler;

    public static boolean receiverRegistered;

    public static boolean observerRegistered;

    /**
     * Counts failed provider reads. It is set to -1 after a successful read.
     */
    public static int providerRetries;

    /**
     * Counts the registration rounds that left the receiver or the observer unregistered.
     */
    public static int confirmRetries;

    /**
     * The same instance is posted by init and posted again by applyProviderConfig on each retry.
     */
    public static final TaskRunnable retryTask = new TaskRunnable(2);

    public static void registerReceivers() {
        Context context = appContext.get();
        if (context == null) {
            return;
        }
        try {
            // Each flag becomes true only after its register call returns without throwing, so a
            // later round skips whatever has already succeeded.
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter(ACTION);
                // Only broadcasts from senders holding PERMISSION are delivered, and onReceive
                // runs on handler's thread.
                context.registerReceiver(new SystemStartReceiver(0), filter, PERMISSION, handler, Context.RECEIVER_EXPORTED);
            }
            receiverRegistered = true;
        } catch (RuntimeException e) {
            // Failures are logged only in the first round, so a run of retries produces one
            // message per registration.
            if (confirmRetries == 0) {
                log("system start confirmation receiver awaiting system services");
            }
        }
        try {
            if (!observerRegistered) {
                Uri uri = Uri.parse("content://io.github.example.fusionstatusbar.config/misc");
                context.getContentResolver().registerContentObserver(uri, false, new SettingsObserver2(handler, 1));
            }
            observerRegistered = true;
        } catch (RuntimeException e_observer) {
            if (confirmRetries == 0) {
                log("system start confirmation observer awaiting system services");
            }
        }
        if (receiverRegistered && observerRegistered) {
            log("system start confirmation config receiver ready permission=signature");
        } else if (++confirmRetries <= 30) {
            handler.postDelayed(new TaskRunnable(3), 1000);
        } else {
            log("system start confirmation config registration incomplete");
        }
    }

    public static synchronized void init(Context context) {
        // Accepts only the android package's context, and only while appContext is empty, so
        // repeated calls do nothing.
        if (context == null || !"android".equals(context.getPackageName()) || appContext.get() != null) {
            return;
        }
        appContext = new WeakReference<>(context);

        try {
            // If the cache read fails, the defaults are kept.
            config = FusionConfigUtils.readMiscConfig(cacheFile);
        } catch (RuntimeException e) {
            log("system start confirmation cache unavailable");
        }
        log("system start confirmation config origin=cache enabled=" + config.removeChainStartDialog);

        HandlerThread handlerThread = new HandlerThread("FusionSystemStartConfig");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        ScreenshotHooks.init(context, handler);

        // Both tasks run on the new handler thread, in the order they were posted.
        handler.post(new TaskRunnable(3));
        handler.post(retryTask);
    }

    public static void publish(Context context, MiscConfig miscConfig) {
        // Only the app's own package may publish; any other caller returns without sending
        // anything.
        if (context == null || !"io.github.example.fusionstatusbar".equals(context.getPackageName())) {
            return;
        }
        // The same extras go to two target packages, one broadcast each, and setPackage limits
        // each broadcast to its package.
        Intent intent = new Intent(ACTION).setPackage("android").putExtras(miscConfig.toBundle());
        context.sendBroadcast(intent);
        Intent securityCenter = new Intent(ACTION).setPackage("com.miui.securitycenter").putExtras(miscConfig.toBundle());
        context.sendBroadcast(securityCenter);
    }

    public static synchronized void applyProviderConfig() {
        Context context = appContext.get();
        if (context == null) {
            return;
        }
        // A null result means the provider could not be read on this attempt.
        MiscConfig providerConfig = MiscConfig.readFromProvider(context);
        if (providerConfig == null) {
            if (providerRetries == 0) {
                log("system start confirmation provider unavailable; cachedEnabled=" + config.removeChainStartDialog);
            }
            // Starting from 0, this allows 10 retries. A failure after a success starts from -1,
            // so it gets 11.
            if (++providerRetries <= 10) {
                handler.postDelayed(retryTask, 1000);
            }
            return;
        }

        // Both previous values are read before config is replaced, because the comparisons below
        // need them.
        boolean enabledChanged = config.removeChainStartDialog != providerConfig.removeChainStartDialog;
        boolean clipboardWasEnabled = config.screenshotClipboardEnabled;
        config = providerConfig;
        try {
            // The new config is already live even if the cache write fails; the failure is only
            // logged.
            if (!FusionConfigUtils.writeMiscConfig(cacheFile, providerConfig)) {
                log("system start confirmation runtime cache save failed");
            }
        } catch (RuntimeException e) {
            log("system start confirmation runtime cache unavailable");
        }
        boolean clipboardEnabled = providerConfig.screenshotClipboardEnabled;
        AtomicBoolean refreshQueued = ScreenshotHooks.refreshQueued;
        // A refresh is scheduled whenever the clipboard setting is on now, or when it has just
        // been turned off.
        if (clipboardEnabled || clipboardWasEnabled != clipboardEnabled) {
            ScreenshotHooks.scheduleRefresh();
        }
        // A negative retry count means the provider config was already logged once.
        if (enabledChanged || providerRetries >= 0) {
            log("system start confirmation config origin=provider enabled=" + providerConfig.removeChainStartDialog);
        }
        providerRetries = -1;
    }

    public static void log(String message) {
        XposedModule module = moduleRef.get();
        // Logs through the module at priority 4, the value of Log.INFO, when a module is set, and
        // to logcat otherwise.
        if (module != null) {
            module.log(4, "FusionStatusBar", message);
        } else {
            Log.i("FusionStatusBar", message);
        }
    }
}
