/*
 * Runs an intent in two stages: type 0 posts a type-1 copy of itself to UiThread.handler, and any
 * other type passes the context and intent to ActionUtils.handleIntent.
 */
package app.hook;

import android.content.Context;
import android.content.Intent;

public final class ActionRunnable2 implements Runnable {
    public final int type;
    public final Context context;
    public final Intent intent;

    public ActionRunnable2(Context context, Intent intent, int type) {
        this.type = type;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 -> UiThread.handler.post(new ActionRunnable2(context, intent, 1));
            default -> ActionUtils.handleIntent(context, intent);
        }
    }
}
