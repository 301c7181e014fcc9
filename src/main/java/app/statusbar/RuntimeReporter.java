package app.statusbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Keeps the hosts' last runtime application reports (REPORT_CONFIG) in the app's preferences
 * "fusion_runtime_reports": the reported config revision and session, and each feature's
 * "state:detail" value with the session that reported it.
 */
public abstract class RuntimeReporter {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fusion_runtime_reports", Context.MODE_PRIVATE);
    }

    public static void saveRevision(Context context, long revision, String session) {
        prefs(context).edit()
                .putLong("config_revision", revision)
                .putString("runtime_session", session)
                .putLong("reported_at", System.currentTimeMillis())
                .apply();
    }

    public static void saveFeatures(Context context, Bundle extras, String session) {
        Bundle features = extras.getBundle("features");
        if (features == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : features.keySet()) {
            editor.putString("feature." + key, features.getString(key, ""));
            editor.putString("feature_session." + key, session);
        }
        editor.apply();
    }
}
