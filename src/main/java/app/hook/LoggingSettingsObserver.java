/*
 * Keeps AppLog's active flag in step with a logging setting served by a content provider.
 * syncLoggingState registers this observer on the provider URI once and queries the setting with
 * ContentResolver.call. On a Boolean result it applies the value and posts the refresher a minute
 * later; on any failure it posts the refresher after a growing delay. onChange reruns the sync.
 */
package app.hook;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.BaseBundle;
import android.os.Handler;

public final class LoggingSettingsObserver extends ContentObserver {
    public final Context context;

    public final Handler handler;

    public boolean registered;

    public int backoffStep;
    public final androidx.lifecycle.y_2 refresher = new androidx.lifecycle.y_2(13, this);

    public LoggingSettingsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    public final void syncLoggingState() {
        // Dropping the pending refresher first leaves at most one scheduled run, whichever path
        // below posts it.
        this.handler.removeCallbacks(this.refresher);
        try {
            ContentResolver contentResolver = this.context.getContentResolver();
            if (!this.registered) {
                try {
                    contentResolver.registerContentObserver(SettingsProvider.CONTENT_URI, false, this);
                    // Set only after registration succeeds, so a failed attempt is retried on the
                    // next sync.
                    this.registered = true;
                } catch (RuntimeException ignored) {
                }
            }
            BaseBundle result = contentResolver.call(SettingsProvider.CONTENT_URI, "get_module_logging", null, null);
            if (result != null && result.containsKey("enabled")) {
                Object enabled = result.get("enabled");
                if (enabled instanceof Boolean) {
                    AppLog.setActive(((Boolean) enabled).booleanValue());
                    this.backoffStep = 0;
                    this.handler.postDelayed(this.refresher, 60000L);
                    return;
                }
            }
        } catch (RuntimeException ignored) {
        }
        // Retry with exponential backoff, capped at 32 seconds.
        this.handler.postDelayed(this.refresher, 1000L << this.backoffStep);
        // The step grows after its delay is used, so successive failures wait 1, 2, 4, 8 and 16
        // seconds and then 32 seconds each time; a success resets it to 0.
        this.backoffStep = Math.min(this.backoffStep + 1, 5);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        syncLoggingState();
    }
}
