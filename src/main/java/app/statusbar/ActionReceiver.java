/*
 * Broadcast receiver whose kind, set at construction, picks the work. Kind 0 runs a StatusBarTask,
 * and any other kind refreshes a LayoutRefresher's registration. The intent's contents are not
 * read.
 */
package app.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ActionReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (kind) {
            case 0: ((StatusBarTask) target).run(); break;
            default: ((LayoutRefresher) target).updateRegistration(); break;
        }
    }
}
