/*
 * Runs one of two deferred setup steps picked by mode. Mode 0 registers the config receiver with
 * the SystemUI package through HostConfigBridge, throws IllegalStateException if that is refused,
 * and requests the config only after registration succeeds. Every other mode registers a
 * CallbackReceiver for USER_UNLOCKED.
 */
package app.hook;

import android.content.Context;
import android.content.IntentFilter;

public final class HostConfigTask implements Deferrable {
    public final int mode;
    public final Context context;
    public final DelayedTask config;

    public HostConfigTask(Context context, DelayedTask config, int mode) {
        this.mode = mode;
        this.context = context;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DelayedTask receiver = this.config;
                Context context = this.context;
                if (!HostConfigBridge.register(context, "com.android.systemui", receiver)) {
                    throw new IllegalStateException("host_config_receiver_unavailable");
                }
                HostConfigBridge.requestConfig(context);
                return;
            default:
                CallbackReceiver receiver2 = new CallbackReceiver(0, this.config);
                IntentFilter filter = new IntentFilter("android.intent.action.USER_UNLOCKED");
                // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only the system or this app can
                // deliver the broadcast to this receiver.
                this.context.registerReceiver(receiver2, filter, 4);
                return;
        }
    }
}
