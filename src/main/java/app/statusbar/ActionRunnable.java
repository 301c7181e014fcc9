/*
 * Deferred callback that reports the result of a background step to one of two owners, picked by
 * kind, with the boolean outcome in flag. Kind 0 finishes a backup-undo check on a
 * BackupController. It clears the busy flag, then either toasts that undo is unavailable or asks
 * the user to confirm a restore. Any other kind finishes a desktop restart on MainActivity: it
 * drops the stored task and timeout, then toasts success or failure.
 */
package app.statusbar;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ActionRunnable(Object o, boolean z, int i) {
        kind = i;
        target = o;
        flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    app.statusbar.BackupController f = (app.statusbar.BackupController) this.target;
                    android.content.Context d = f.activity;
                    // busy is cleared before either branch, so the controller takes new requests
                    // whatever the outcome.
                    f.busy = false;
                    if (!flag) {
                        f.showToast(io.github.yudigaga.fusionstatusbar.R.string.backup_undo_unavailable);
                    } else {
                        // With a notifier the confirmation goes through it, and its confirm action
                        // is a BooleanSupplierTask of kind 0, which starts the restore. Without
                        // one, a plain AlertDialog with cancel and restore buttons is built and
                        // shown here.
                        app.statusbar.DialogHost l = f.notifier;
                        if (l != null) {
                            f.dialog = l.createMessageDialog(d.getString(io.github.yudigaga.fusionstatusbar.R.string.backup_undo), d.getString(io.github.yudigaga.fusionstatusbar.R.string.backup_undo_confirmation), d.getString(io.github.yudigaga.fusionstatusbar.R.string.backup_restore), new app.statusbar.BooleanSupplierTask(0, f));
                        } else {
                            f.dialog = new android.app.AlertDialog.Builder(d).setTitle(io.github.yudigaga.fusionstatusbar.R.string.backup_undo).setMessage(io.github.yudigaga.fusionstatusbar.R.string.backup_undo_confirmation).setNegativeButton(io.github.yudigaga.fusionstatusbar.R.string.backup_cancel, null).setPositiveButton(io.github.yudigaga.fusionstatusbar.R.string.backup_restore, new app.statusbar.DismissClickListener(f)).create();
                            f.dialog.show();
                        }
                    }
                    return;
                }
            default:
                {
                    com.xtjm.fusionstatusbar.MainActivity f = (com.xtjm.fusionstatusbar.MainActivity) this.target;
                    // Both references are cleared first, so the activity stops holding a finished
                    // restart even when no toast can be shown.
                    f.restartTask = null;
                    f.restartTimeout = null;
                    // No toast is shown on a destroyed or finishing activity. The duration 1 is
                    // Toast.LENGTH_LONG.
                    if (!f.isDestroyed() && !f.isFinishing()) {
                        android.widget.Toast.makeText(f, flag ? io.github.yudigaga.fusionstatusbar.R.string.restart_desktop_success : io.github.yudigaga.fusionstatusbar.R.string.restart_desktop_failed, 1).show();
                    }
                    return;
                }
        }
    }
}
