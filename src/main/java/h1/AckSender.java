package h1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Sends a host's acknowledgement of a config to the app: the REPORT_CONFIG broadcast, addressed
 * to the app's package, with this process's runtime session, the config revision it applied
 * (generation), the namespace, and that namespace's feature state as "state:detail" (type is the
 * state, value the detail, as StatusBarController.publish takes them).
 */
public final class AckSender {
    public static final String APP_PACKAGE = "io.github.example.fusionstatusbar";
    public static final String ACTION_REPORT_CONFIG = APP_PACKAGE + ".action.REPORT_CONFIG";
    /** One session id per host process, so the app can tell restarts apart. */
    public static final String SESSION = UUID.randomUUID().toString();

    private AckSender() {
    }

    /** True when the broadcast went out. */
    public static boolean send(Context context, long generation, String namespace, String type, String value) {
        if (context == null || generation < 0 || type == null || value == null) {
            return false;
        }
        Bundle features = new Bundle();
        features.putString(namespace, type + ":" + value);
        Intent intent = new Intent(ACTION_REPORT_CONFIG).setPackage(APP_PACKAGE)
                .putExtra("runtime_session", SESSION)
                .putExtra("config_revision", generation)
                .putExtra("namespace", namespace)
                .putExtra("features", features);
        try {
            context.sendBroadcast(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
