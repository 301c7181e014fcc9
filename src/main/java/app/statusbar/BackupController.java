/*
 * Coordinates backup work for the main activity. handleActivityResult takes the results for its
 * two request codes and hands the chosen Uri either to the config session's subscription or to a
 * shared background executor. startRestore checks that the editor is idle, tears down the editor
 * UI and asks the session for the config. The busy flag allows one operation at a time. The closed
 * flag, set by close, makes later results and toasts do nothing.
 */
package app.statusbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import app.cyrebex.DispatchTask;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackupController implements AutoCloseable {
    /**
     * One worker thread shared by every controller, so tasks queued here run one after another in
     * submission order.
     */
    public static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor(new DaemonThreadFactory(0));

    /**
     * Posts to the main looper; close drops every callback and message still pending on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final MainActivity activity;
    public final ActivityGate store;
    public final Context appContext;
    public final DialogHost notifier;
    public Dialog dialog;
    public final RequestHandle saver;
    /**
     * Set once by close and never cleared; after that, results are consumed without action and
     * toasts are suppressed.
     */
    public boolean closed;
    /**
     * Marks an operation in flight; canProceed and handleActivityResult refuse new work while it
     * is set.
     */
    public boolean busy;

    public BackupController(MainActivity activity, ActivityGate store) {
        this.activity = activity;
        this.store = store;
        appContext = activity.getApplicationContext();
        notifier = new DialogHost(activity);
        saver = ConfigSessionManager.getInstance(activity).newSession();
    }

    /**
     * Returns false silently once closed or while the activity is finishing or destroyed; only the
     * busy case shows a toast explaining the refusal.
     */
    public final boolean canProceed() {
        if (closed || activity.isFinishing() || activity.isDestroyed()) return false;
        if (busy) {
            showToast(R.string.backup_busy);
            return false;
        }
        return true;
    }

    public final void showToast(int resId) {
        if (!closed) Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns true for either owned request code, even when the result is cancelled, has no Uri or
     * is refused as busy, so the caller knows it was consumed; false means the code belongs
     * elsewhere.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 7101 && requestCode != 7102) return false;
        if (closed || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return true;
        if (busy) {
            showToast(R.string.backup_busy);
            return true;
        }
        // The flag is claimed before the hand-off, so a second result arriving meanwhile is
        // refused.
        busy = true;
        Uri uri = data.getData();
        // Code 7101 goes through the session subscription on this thread; 7102 is queued on the
        // background executor with the Uri.
        if (requestCode == 7101) {
            saver.subscribe(new ActivityResultConsumer(0, this, uri));
        } else {
            IO_EXECUTOR.execute(new DispatchTask(2, this, uri));
        }
        return true;
    }

    @Override
    public final void close() {
        // The flag is set first so anything racing in afterwards is dropped; then the session,
        // pending main-thread work, any open dialog and the notifier are released.
        closed = true;
        saver.close();
        mainHandler.removeCallbacksAndMessages(null);
        if (dialog != null) dialog.dismiss();
        dialog = null;
        if (notifier != null) notifier.close();
    }

    public final void startRestore(NotificationWrapper config) {
        if (!canProceed()) return;
        MainActivity host = store.activity;
        // The editor must be idle before a backup operation can start.
        if (!host.initialized || host.editorSaving || host.restoreInProgress || host.editorApplying
                || host.editorLocked || host.pendingEdit != null) {
            host.refreshEditor();
            Toast.makeText(host, R.string.editor_backup_busy, Toast.LENGTH_SHORT).show();
            showToast(R.string.backup_wait_for_save);
            return;
        }
        // The editor is torn down before the request: restore is marked in progress, status
        // updates stop, the editor session closes, the editor hides and every view under the
        // content root is disabled.
        host.restoreInProgress = true;
        StatusState controller = host.statusState;
        if (controller != null) controller.stop();
        if (host.editorSession != null) host.editorSession.close();
        host.hideEditor();
        MainActivity.setViewsEnabled((ViewGroup) host.findViewById(android.R.id.content), false);
        busy = true;
        EventConsumer consumer = new EventConsumer(0, this);
        // A null config is requested with the flag true and a real one with false; the consumer
        // built above receives the outcome in both cases.
        if (config == null)
            saver.request((NotificationWrapper) null, true, consumer);
        else
            saver.request(config, false, consumer);
    }
}
