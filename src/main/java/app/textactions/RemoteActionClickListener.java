/*
 * Menu click handler that sends the PendingIntent of one RemoteAction from a text classification
 * and reports the click as handled.
 */
package app.textactions;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction remoteAction) {
        this.action = remoteAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            PendingIntent intent = action.getActionIntent();
            // From API 34 the intent is sent with options from ActivityOptionsHelper, below it
            // without. A cancelled intent is only logged.
            try {
                if (Build.VERSION.SDK_INT >= 34) {
                    intent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle());
                } else {
                    intent.send();
                }
            } catch (PendingIntent.CanceledException canceledException) {
                Log.e("TextClassification", "error sending pendingIntent: " + intent + " error: " + canceledException);
            }
            // true is returned even when the intent was cancelled, so the menu treats the click as
            // handled either way.
            return true;
        } catch (Throwable thrown) {
            // Any other throwable is rethrown unchanged through sneakyThrow. The throw keyword
            // only satisfies the compiler, because sneakyThrow itself throws and never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without being
        // wrapped.
        throw (T) thrown;
    }
}
