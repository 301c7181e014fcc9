package app.hook;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * The module-settings side of the app's config provider. CONTENT_URI answers
 * call("get_module_logging") with a Boolean "enabled"; the app notifies CHANGE_URI after writing
 * the logging flag, and writers of that flag hold this class's lock. In a host process attach
 * starts following the flag, so the host's module logging matches the app's switch.
 */
public final class SettingsProvider {
    /** The provider's authority: the application id plus ".config". */
    public static final String AUTHORITY = "io.github.example.fusionstatusbar.config";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/module_logging");
    /** The URI observers of the logging flag listen on; the same as CONTENT_URI. */
    public static final Uri CHANGE_URI = CONTENT_URI;
    /** The observer of the host process this class was attached in, or null. */
    public static LoggingSettingsObserver observer;

    private SettingsProvider() {
    }

    /** Starts following the logging flag in this process; later calls do nothing. */
    public static synchronized void attach(Context context) {
        if (observer != null || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        LoggingSettingsObserver created = new LoggingSettingsObserver(appContext != null ? appContext : context,
                new Handler(Looper.getMainLooper()));
        observer = created;
        created.syncLoggingState();
    }
}
