package app.statusbar;

import android.content.Context;
import android.content.Intent;

/**
 * Hands intents on as desktop broadcasts from the context attached last (IntentLaunchTask mode 0
 * sends them from the main thread). Intents that arrive before any context is attached are dropped.
 */
public abstract class IntentRelay {
    public static volatile Context context;

    public static void attachContext(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        IntentRelay.context = app != null ? app : context;
    }

    public static void handleIntent(Intent intent) {
        Context current = context;
        if (current == null || intent == null) {
            return;
        }
        new IntentLaunchTask(current, intent, 0).run();
    }
}
