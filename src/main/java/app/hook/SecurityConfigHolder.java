/*
 * Holds the misc configuration for one app process, identified by package name and an exact
 * version code. checkSecurityCenterVersion decides enabled and points storage at a JSON file in
 * that app's data directory. init then loads any cached copy, queries the config provider, starts
 * a dedicated handler thread and posts setup work to it. applyConfig replaces, persists and
 * announces a new config. getConfig returns an empty config whenever the feature is off.
 */
package app.hook;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SecurityConfigHolder {
    public static final AtomicBoolean started = new AtomicBoolean();
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * volatile so readers on other threads see the latest assignment without taking the class
     * lock.
     */
    public static volatile MiscConfig config = MiscConfig.empty();

    public static volatile boolean enabled;
    public static String configPath;
    /**
     * A non-null handler marks init as done; init returns early once it is set.
     */
    public static Handler handler;
    public static LockedFileStorage configStore;
    public static int refreshCount;
    public static boolean receiverRegistered;
    public static boolean observerRegistered;
    /**
     * Counts retry rounds; a missing registration is retried at most 10 times, one second apart.
     */
    public static int registerAttempts;
    public static WeakReference contextRef = new WeakReference(null);
    public static final ActionRunnable syncTask = new ActionRunnable(9);

    public static void registerReceivers() {
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        try {
            // Each flag is set only after its registration call returns without throwing, so a
            // later round skips whatever already succeeded.
            if (!receiverRegistered) {
                IntentFilter intentFilter = new IntentFilter("io.github.sampleuser.fusionstatusbar.action.PUBLISH_MISC_CONFIG");
                ConfigReceiver configReceiver = new ConfigReceiver(2);
                // Only senders holding the named permission are accepted, and delivery happens on
                // handler's thread. Flag 2 is Context.RECEIVER_EXPORTED.
                context.registerReceiver(configReceiver, intentFilter, "io.github.sampleuser.fusionstatusbar.permission.PUBLISH_CONFIG", handler, 2);
            }
            receiverRegistered = true;
            if (!observerRegistered) {
                context.getContentResolver().registerContentObserver(Uri.parse("content://io.github.sampleuser.fusionstatusbar.config/misc"), false, new ConfigObserver(handler, 3));
            }
            observerRegistered = true;
        } catch (RuntimeException e) {
            // Only a failure in the first round is logged, so retries do not repeat the message.
            if (registerAttempts == 0) {
                AppLog.logErrorWith("FusionStatusBar", "phone manager config registration pending", e);
            }
        }
        // Example: if registration keeps failing, rounds that raise the count to 1 through 10 each
        // post another ActionRunnable(10). The round that raises it to 11 stops.
        if ((!receiverRegistered || !observerRegistered) && ++registerAttempts <= 10) {
            handler.postDelayed(new ActionRunnable(10), 1000L);
        }
    }

    public static void applyConfig(MiscConfig miscConfig) {
        // The config is swapped before saving, so readers and listeners get the new value even
        // when the save fails.
        config = miscConfig;
        if (configStore != null && !BlurUtils.saveConfig(configStore, miscConfig)) {
            AppLog.logWarn("FusionStatusBar", "phone manager runtime cache save failed");
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            // A failing listener is logged and skipped, and later listeners still run. The
            // copy-on-write list iterates a snapshot, so listeners added during the loop are not
            // called this time.
            try {
                ((Runnable) it.next()).run();
            } catch (RuntimeException e) {
                AppLog.logErrorWith("FusionStatusBar", "phone manager config listener failed", e);
            }
        }
    }

    public static synchronized void init(Context context) {
        MiscConfig queryConfigProvider;
        // synchronized, and a no-op when the feature is off, the context is null or from another
        // package, or a handler already exists, so setup happens once per process.
        if (!enabled || context == null || !"com.miui.securitycenter".equals(context.getPackageName()) || handler != null) {
            return;
        }
        SettingsProvider.attach(context);
        Context applicationContext = context.getApplicationContext();
        // Keeps the application context when there is one and falls back to the given context.
        contextRef = new WeakReference(applicationContext != null ? applicationContext : context);
        if (configStore == null) {
            // Only when checkSecurityCenterVersion has not already chosen a store.
            // Device-protected storage can be read before the user unlocks the device.
            File file = new File(context.createDeviceProtectedStorageContext().getFilesDir(), "fusion_statusbar_security_config_v1.json");
            configPath = file.getAbsolutePath();
            configStore = new LockedFileStorage(file);
            config = BlurUtils.loadConfig(configStore);
        }
        // Checks enabled and the package again, and skips the query if the app reports itself
        // disabled. A valid provider reply replaces the cached config.
        if (enabled && "com.miui.securitycenter".equals(context.getPackageName()) && !StatusBarUtils.isAppDisabled(context) && (queryConfigProvider = queryConfigProvider(context)) != null) {
            applyConfig(queryConfigProvider);
        }
        HandlerThread handlerThread = new HandlerThread("FusionSecurityConfig");
        handlerThread.start();
        Handler handler2 = new Handler(handlerThread.getLooper());
        handler = handler2;
        // handler is assigned before these posts, and both tasks run in order on the new thread
        // after init returns.
        handler2.post(new ActionRunnable(10));
        handler.post(syncTask);
    }

    public static MiscConfig getConfig() {
        return enabled ? config : MiscConfig.empty();
    }

    public static synchronized boolean checkSecurityCenterVersion(ApplicationInfo applicationInfo) {
        try {
            // Reads longVersionCode reflectively. enabled is true only for the named package at
            // exactly one version code, and a failure to read the field lands in the catch, which
            // turns the feature off.
            enabled = applicationInfo != null && "com.miui.securitycenter".equals(applicationInfo.packageName) && ApplicationInfo.class.getField("longVersionCode").getLong(applicationInfo) == 40001380L;
            if (!enabled) {
                config = MiscConfig.empty();
                return false;
            }
            // Prefers the device-protected data directory and falls back to dataDir. With neither,
            // the feature stays enabled but keeps its existing store.
            String str2 = applicationInfo.deviceProtectedDataDir;
            if (str2 == null) {
                str2 = applicationInfo.dataDir;
            }
            if (str2 == null) {
                return true;
            }
            String absolutePath = new File(new File(str2, "files"), "fusion_statusbar_security_config_v1.json").getAbsolutePath();
            // Reloads only when the path changes, so repeated checks keep the in-memory config.
            if (!absolutePath.equals(configPath)) {
                configPath = absolutePath;
                configStore = new LockedFileStorage(new File(absolutePath));
                config = BlurUtils.loadConfig(configStore);
            }
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            enabled = false;
            config = MiscConfig.empty();
            AppLog.logErrorWith("FusionStatusBar", "phone manager version unavailable", e);
            return false;
        }
    }

    public static MiscConfig queryConfigProvider(Context context) {
        try {
            // A reply that fails isValid yields null, so callers keep their current config.
            Bundle call = context.getContentResolver().call(Uri.parse("content://io.github.sampleuser.fusionstatusbar.config/misc"), "misc_config_get", null, null);
            if (MiscConfig.isValid(call)) {
                return MiscConfig.fromBundle(call);
            }
            return null;
        } catch (RuntimeException e) {
            // Only the exception's simple class name is logged here, not the stack trace.
            AppLog.logWarn("FusionStatusBar", "phone manager config provider unavailable: ".concat(e.getClass().getSimpleName()));
            return null;
        }
    }
}
