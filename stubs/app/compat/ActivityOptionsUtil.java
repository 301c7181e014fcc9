// Stand-in for androidx.core.app.ActivityOptionsCompat's background-start helper under the name app.compat.ActivityOptionsUtil (prepare allows the pending intent to start its activity from the background).
package app.compat;

import android.app.ActivityOptions;

public final class ActivityOptionsUtil {
    private ActivityOptionsUtil() {
    }

    public static ActivityOptions prepare(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        return options;
    }
}
