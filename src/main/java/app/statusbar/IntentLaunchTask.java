package app.statusbar;

import android.content.Context;
import android.content.Intent;

/**
 * Runnable that either re-posts itself to the main handler or sends the intent right away.
 */
public final class IntentLaunchTask implements Runnable {
    public final int mode;
    public final Context context;
    public final Intent intent;

    /**
     * @param mode 0 = re-post to the main handler, otherwise send immediately.
     */
    public IntentLaunchTask(Context ctx, Intent intent, int mode) {
        this.mode = mode;
        this.context = ctx;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Mode 0 posts a mode-1 copy, so the broadcast is sent from the main handler's thread. The
        // copy never posts again.
        if (mode == 0)
            ContextHelper.mainHandler.post(new IntentLaunchTask(
                    context, intent, 1));
        else
            ControlUtils.sendDesktopBroadcast(context, intent);
    }
}
