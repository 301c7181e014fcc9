/*
 * Forwards every broadcast to its target object, chosen by kind, ignoring the context and intent.
 */
package app.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Thin BroadcastReceiver that delegates to a {@link DelayedTask} or {@link IconStateMonitor#refresh(boolean)}. */
public final class CallbackReceiver extends BroadcastReceiver {
    public final int kind;

    public final Object target;


    public CallbackReceiver(int kind, Object target) {
        super();

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // Kind 0 expects a DelayedTask target and any other kind an IconStateMonitor, which is
        // always refreshed with false; a target of the other type fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                Object obj = this.target;

                ((DelayedTask) obj).run();
                break;
            }
            default: {
                Object obj2 = this.target;

                ((IconStateMonitor) obj2).refresh(false);
                break;
            }
        }
    }
}
