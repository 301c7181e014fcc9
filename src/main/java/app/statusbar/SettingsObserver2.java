/*
 * ContentObserver whose kind selects the reaction to a content change. Kind 1 reapplies the
 * provider config. Kind 2 schedules a screenshot refresh only when screenshotClipboardEnabled is
 * set. Kind 3 resets ConfigRegistry's attempt count and reruns its sync task. Kind 4 forces a
 * weather fetch, and kind 0 runs ContextHelper.runOnMainThread from the Uri overload.
 */
package app.statusbar;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver2 extends ContentObserver {
    public final int kind;

    public SettingsObserver2(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (kind) {
            case 1:
                SystemStartConfig.applyProviderConfig();
                return;
            case 2:
                if (SystemStartConfig.config.screenshotClipboardEnabled) {
                    ScreenshotHooks.scheduleRefresh();
                }
                return;
            case 3:
                ConfigRegistry.registerAttempts = 0;
                Handler handler = ConfigRegistry.workerHandler;
                TaskRunnable task = ConfigRegistry.syncTask;
                // Removing any pending copy before posting collapses a burst of changes into one
                // queued run.
                handler.removeCallbacks(task);
                ConfigRegistry.workerHandler.post(task);
                return;
            case 4:
                StatusClock.scheduleWeatherFetch(true);
                return;
            default:
                super.onChange(selfChange);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (kind) {
            case 0:
                ContextHelper.runOnMainThread();
                return;
            default:
                super.onChange(selfChange, uri);
        }
    }
}
