/*
 * Static registry of the current MiscConfig for one host package. checkVersion opens the gate only
 * for that package at one exact version code and points the file-backed store at its data
 * directory. init then reads the cached file, asks the content provider for a fresh config and
 * starts a worker thread. registerObservers attaches a broadcast receiver and a content observer
 * to that worker. publishConfig replaces the volatile config, saves it and runs each listener, and
 * getConfig hands out defaults whenever the gate is closed.
 */
package app.statusbar;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import app.hook.StatusBarUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ConfigRegistry {
    public static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Runnables run by publishConfig after each new config; copy-on-write iteration lets them
     * change while a publish is running.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final TaskRunnable syncTask;
    /**
     * Set by checkVersion, so it must run first: otherwise init returns at once and getConfig
     * yields defaults.
     */
    public static volatile boolean configEnabled;
    public static volatile MiscConfig config;
    public static color.ComplexColor configStore;
    public static Handler workerHandler;
    public static String configPath;
    public static int registerAttempts;
    public static int observeAttempts;
    public static boolean receiverRegistered;
    public static boolean observerRegistered;
    /**
     * Weak, so the registry does not keep the context alive; once it is cleared registerObservers
     * does nothing.
     */
    public static WeakReference appContext;

    static {
        config = MiscConfig.defaults();
        appContext = new WeakReference<Object>(null);
        syncTask = new TaskRunnable(8);
    }

    public static void registerObservers() {
        Context context = (Context)appContext.get();
        // A missing context returns before the retry step, so no further attempt is scheduled from
        // here.
        if(context == null) {
            return;
        }
        try {
            // Each flag is set only after its call returns. A throwing receiver call leaves both
            // false for the retry, and a throwing observer call does not re-register the receiver.
            if(!receiverRegistered) {
                context.registerReceiver(new SystemStartReceiver(2),
                        new IntentFilter("io.github.example.fusionstatusbar.action.PUBLISH_MISC_CONFIG"),
                        "io.github.example.fusionstatusbar.permission.PUBLISH_CONFIG", workerHandler,
                        Context.RECEIVER_EXPORTED);
            }
            receiverRegistered = true;
            if(!observerRegistered) {
                context.getContentResolver().registerContentObserver(Uri.parse(
                    "content://io.github.example.fusionstatusbar.config/misc"), false,
                    new SettingsObserver2(workerHandler, 3));
            }
            observerRegistered = true;
        }
        catch(RuntimeException error) {
            // Warns only on the first pass; later retries fail silently.
            if(observeAttempts == 0) {
                Log.w("FusionStatusBar",
                        "phone manager config registration pending", error);
            }
        }
        // Retry registration up to 10 times, once per second
        if((!receiverRegistered || !observerRegistered) && ++observeAttempts <= 10) {
            workerHandler.postDelayed(new TaskRunnable(9), 1000L);
        }
    }

    public static void publishConfig(MiscConfig config) {
        Iterator iterator;
        ConfigRegistry.config = config;
        // The store is null until init or checkVersion builds it, and until then the config lives
        // in memory only.
        if(configStore != null && !ControlUtils.writeMiscConfig(configStore, config)) {
            Log.w("FusionStatusBar", "phone manager runtime cache save failed");
        }
        iterator = listeners.iterator();
        while(iterator.hasNext()) {
            // A failing listener is logged and skipped so the rest still run.
            try {
                ((Runnable)iterator.next()).run();
                continue;
            }
            catch(RuntimeException error) {
                Log.w("FusionStatusBar",
                        "phone manager config listener failed", error);
            }
        }
    }

    public static synchronized void init(Context context) {
        MiscConfig providerConfig;
        // workerHandler is set at the end of the first full run, so later calls stop here.
        if(!configEnabled || context == null ||
                !"com.miui.securitycenter".equals(context.getPackageName()) || workerHandler != null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        appContext = new WeakReference<>(applicationContext != null ? applicationContext : context);
        // checkVersion may already have built the store from the ApplicationInfo directories; if
        // not, the device-protected files directory is used.
        if(configStore == null) {
            File configFile = new File(context.createDeviceProtectedStorageContext().getFilesDir(),
                    "fusion_statusbar_security_config_v1.json");
            configPath = configFile.getAbsolutePath();
            configStore = new color.ComplexColor(configFile, 4096);
            config = ControlUtils.readMiscConfig(configStore);
        }
        if(configEnabled && "com.miui.securitycenter".equals(context.getPackageName()) &&
                !StatusBarUtils.isAppDisabled(context)) {
            providerConfig = loadProviderConfig(context);
            // A valid provider answer overrides the cached file and is written back through
            // publishConfig; null keeps the cached config.
            if(providerConfig != null) {
                publishConfig(providerConfig);
            }
        }
        HandlerThread worker = new HandlerThread("FusionSecurityConfig");
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        // Kind 9 is the same task that registerObservers reposts for its retries.
        workerHandler.post(new TaskRunnable(9));
        workerHandler.post(syncTask);
    }

    public static MiscConfig getConfig() {
        return configEnabled ? config : MiscConfig.defaults();
    }

    /**
     * Returns null both for an invalid bundle and when the provider call throws, logging only the
     * exception class name.
     */
    public static MiscConfig loadProviderConfig(Context context) {
        try {
            Bundle bundle = context.getContentResolver().call(
                    Uri.parse("content://io.github.example.fusionstatusbar.config/misc"),
                    "misc_config_get", null, null);
            if(MiscConfig.isValidBundle(bundle)) {
                return MiscConfig.fromBundle(bundle);
            }
            return null;
        }
        catch(RuntimeException error) {
            Log.w("FusionStatusBar",
                    "phone manager config provider unavailable: "
                            + error.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Reads longVersionCode by reflection; a mismatch or reflection failure disables the registry
     * and resets config to defaults.
     */
    public static synchronized boolean checkVersion(ApplicationInfo appInfo) {
        boolean target;
        try {
            target = appInfo != null && "com.miui.securitycenter".equals(appInfo.packageName) &&
                    ApplicationInfo.class.getField("longVersionCode").getLong(appInfo) ==
                            40001380L;
            configEnabled = target;
            if(!target) {
                config = MiscConfig.defaults();
                return false;
            }
            String storageDir = appInfo.deviceProtectedDataDir != null ?
                    appInfo.deviceProtectedDataDir : appInfo.dataDir;
            // With neither directory known, the check still passes but the store is left as it
            // was.
            if(storageDir == null) {
                return true;
            }
            File configFile = new File(new File(storageDir, "files"), "fusion_statusbar_security_config_v1.json");
            String configFilePath = configFile.getAbsolutePath();
            // The store is rebuilt and reread only when the path changes, so repeated checks for
            // the same app keep the loaded config.
            if(!configFilePath.equals(configPath)) {
                configPath = configFilePath;
                configStore = new color.ComplexColor(new File(configFilePath), 4096);
                config = ControlUtils.readMiscConfig(configStore);
            }
            return true;
        }
        catch(ReflectiveOperationException | RuntimeException error) {
            configEnabled = false;
            config = MiscConfig.defaults();
            Log.w("FusionStatusBar",
                    "phone manager version unavailable", error);
            return false;
        }
    }
}
