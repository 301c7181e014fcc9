package app.textactions;

import android.app.ActivityOptions;

/**
 * Options for sending a text-assist PendingIntent: the sender allows the intent's creator to
 * start its activity from the background, as the user asked for it.
 */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    public static ActivityOptions configure(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        return options;
    }
}
