// Stand-in for the API 34 outline helpers of androidx.core (sendBroadcast with options as w, share-identity options as e).
package h0;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Broadcast helpers for API 34 and later. */
public final class m_2 {
    private m_2() {
    }

    /** Sends the broadcast with the options bundle. */
    public static void w(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }

    /** The options, set to share the sender's identity with the receiver. */
    public static BroadcastOptions e(BroadcastOptions options) {
        options.setShareIdentityEnabled(true);
        return options;
    }
}
