/*
 * Keeps a config held in static fields in the system server process, loaded first from an on-disk
 * cache and then from a content provider. initialize runs once for the context of the android
 * package, loads the cache, starts a handler thread and posts work onto it.
 * registerConfigListeners and refreshConfig retry on that handler at one-second intervals until
 * they succeed or reach their limits, and a refresh that succeeds saves the new config back to the
 * cache. publishConfig is the sending side and only works from the app's own package.
 */
package app.hook;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedModule;

import java.io.File;
import java.lang.ref.WeakReference;

import storage.AtomicFileWriter;

public abstract class SystemStartConfig {
    public static Handler handler;
    /**
     * Counts failed provider reads; set to -1 after a read succeeds.
     */
    public static int providerRetries;

    /**
     * volatile so that a write made under the class lock is seen by readers that take no lock.
     */
    public static volatile MiscConfig config = MiscConfig.empty();
    public static WeakReference<Context> contextRef = new WeakReference<>(null);
    public static WeakReference<XposedModule> moduleRef = new WeakReference<>(null);
    public static final AtomicFileWriter cacheFile = new AtomicFileWriter(new File(Environment.getDataDirectory(), "system/fusion_statusbar_misc_v1.json"), 4096);
    public static boolean receiverRegistered;
    /**
     * Shared by the receiver and observer retries, and used to log their warnings only on the
     * first attempt.
     */
    public static int receiverRetries;

    public static boolean observerRegistered;
    /**
     * The same instance is reposted by refreshConfig, so every retry runs this one runnable.
     */
    public static final ActionRunnable retryTask = new ActionRunnable(2);

    public static synchronized void initialize(Context systemContext) {
        // Only the system process context is accepted, and a second call after a context has been
        // stored returns at once.
        if (systemContext == null
                || !"android".equals(systemContext.getPackageName())
                || contextRef.get() != null) return;
        contextRef = new WeakReference<>(systemContext);
        SettingsProvider.init(systemContext);
        try {
            // On a cache error the config stays at its empty value.
            config = BlurUtils.loadCache(cacheFile);
        } catch (RuntimeException ignored) {
            logStatus("system start confirmation cache unavailable");
        }
        logStatus("system start confirmation config origin="
                + "cache"
                + " enabled=" + config.removeChainStartDialog);
        HandlerThread thread = new HandlerThread("FusionSystemStartConfig");
        thread.start();
        handler = new Handler(thread.getLooper());
        ConfigBroadcaster.start(systemContext, handler);
        handler.post(new ActionRunnable(3));
        handler.post(retryTask);
    }

    public static void registerConfigListeners() {
        Context systemContext = contextRef.get();
        if (systemContext == null) return;
        try {
            if (!receiverRegistered) {
                // The receiver runs on the handler thread and accepts only broadcasts from senders
                // that hold the named permission.
                systemContext.registerReceiver(
                        new ConfigReceiver(0),
                        new IntentFilter("io.github.exampledev.fusionstatusbar.action.PUBLISH_MISC_CONFIG"),
                        "io.github.exampledev.fusionstatusbar.permission.PUBLISH_CONFIG",
                        handler,
                        Context.RECEIVER_EXPORTED
                );
            }
            // The flag is set only when the call above did not throw, and a registration that
            // already succeeded is never repeated.
            receiverRegistered = true;
        } catch (RuntimeException ignored) {
            if (receiverRetries == 0) {
                logStatus("system start confirmation receiver awaiting system services");
            }
        }
        try {
            if (!observerRegistered) {
                systemContext.getContentResolver().registerContentObserver(
                        Uri.parse("content://io.github.exampledev.fusionstatusbar.config/misc"),
                        false,
                        new ConfigObserver(handler, 1)
                );
            }
            observerRegistered = true;
        } catch (RuntimeException ignored) {
            if (receiverRetries == 0) {
                logStatus("system start confirmation observer awaiting system services");
            }
        }
        if (receiverRegistered && observerRegistered) {
            logStatus("system start confirmation config receiver ready permission=signature");
            return;
        }
        // Example: attempts 1 to 30 each repost registration one second later, and the 31st gives
        // up and logs that registration is incomplete.
        int retryCount = ++receiverRetries;
        if (retryCount <= 30) {
            handler.postDelayed(new ActionRunnable(3), 1_000);
        } else {
            logStatus("system start confirmation config registration incomplete");
        }
    }

    public static void publishConfig(Context context, MiscConfig value) {
        if (context == null) return;
        if (!"io.github.exampledev.fusionstatusbar".equals(context.getPackageName())) return;
        // Two broadcasts are sent to two explicit target packages, each with its own bundle.
        context.sendBroadcast(new Intent("io.github.exampledev.fusionstatusbar.action.PUBLISH_MISC_CONFIG")
                .setPackage("android")
                .putExtras(value.toBundle()));
        context.sendBroadcast(new Intent("io.github.exampledev.fusionstatusbar.action.PUBLISH_MISC_CONFIG")
                .setPackage("com.miui.securitycenter")
                .putExtras(value.toBundle()));
    }

    public static synchronized void refreshConfig() {
        Context systemContext = contextRef.get();
        if (systemContext == null) return;
        MiscConfig loaded = MiscConfig.loadFromProvider(systemContext);
        if (loaded == null) {
            // The unavailability message is logged only for the first failure in a run.
            if (providerRetries == 0) {
                logStatus("system start confirmation provider unavailable; cachedEnabled="
                        + config.removeChainStartDialog);
            }
            int retryCount = ++providerRetries;
            // Up to 10 retries one second apart; after that the cached config stays in use.
            if (retryCount <= 10) {
                handler.postDelayed(retryTask, 1_000);
            }
            return;
        }

        boolean previousChainStop = config.removeChainStartDialog;
        // The old flags are captured before config is replaced, so the changes below can be
        // detected.
        boolean previousScreenshotClipboard =
                config.screenshotClipboardEnabled;
        config = loaded;
        try {
            // A cache save that fails only logs, and the new config stays in effect.
            if (!BlurUtils.saveCache(cacheFile, loaded)) {
                logStatus("system start confirmation runtime cache save failed");
            }
        } catch (RuntimeException ignored) {
            logStatus("system start confirmation runtime cache unavailable");
        }
        // The broadcaster refreshes whenever the screenshot clipboard flag is on, or when it has
        // just turned off.
        if (loaded.screenshotClipboardEnabled
                || previousScreenshotClipboard
                != loaded.screenshotClipboardEnabled) {
            ConfigBroadcaster.refresh();
        }
        // A negative counter means the provider has already been read once
        if (previousChainStop != loaded.removeChainStartDialog
                || providerRetries >= 0) {
            logStatus("system start confirmation config"
                    + " origin=" + "provider"
                    + " enabled=" + loaded.removeChainStartDialog);
        }
        providerRetries = -1;
    }

    public static void logStatus(String message) {
        XposedModule module = moduleRef.get();
        // Logs through the module while it is still reachable, and otherwise through the app log.
        if (module != null) {
            FusionModule.log(Log.INFO, module, message, null);
        } else {
            AppLog.logInfo(message);
        }
    }
}
