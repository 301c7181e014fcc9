/*
 * A ThrowingRunnable2 that registers a receiver chosen by mode. Mode 0 registers the host config
 * receiver for the com.android.systemui package and then requests the config. Any other mode
 * registers an ActionReceiver for user-unlock broadcasts.
 */
package app.statusbar;

import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrationTask implements ThrowingRunnable2 {
    public final int mode;
    public final Context context;
    public final StatusBarTask hostReceiver;

    public ReceiverRegistrationTask(Context context, StatusBarTask hostReceiver, int mode) {
        this.mode = mode;
        this.context = context;
        this.hostReceiver = hostReceiver;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                StatusBarTask receiver = this.hostReceiver;
                Context ctx = this.context;
                if (ConfigBroadcasts.registerConfigReceiver(ctx, "com.android.systemui", receiver)) {
                    ConfigBroadcasts.requestConfig(ctx);
                } else {
                    // A failed registration throws instead of returning quietly, so the caller of
                    // run sees the failure.
                    throw new IllegalStateException("host_config_receiver_unavailable");
                }
                break;
            default:
                ActionReceiver actionReceiver = new ActionReceiver(0, this.hostReceiver);
                IntentFilter filter = new IntentFilter("android.intent.action.USER_UNLOCKED");
                this.context.registerReceiver(actionReceiver, filter, 4);
                break;
        }
    }
}
