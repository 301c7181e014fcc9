/*
 * Resets the log export UI when run. It dismisses any export dialog still showing, clears the
 * activity's dialog and task references, re-enables the button with its export label, and shows
 * the given message as a toast.
 */
package app.statusbar;

import android.app.Dialog;
import android.widget.Button;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

public final class ExportLogsResetTask implements Runnable {
    public final MainActivity activity;
    public final Button button;
    public final int messageRes;

    public ExportLogsResetTask(MainActivity activity, Button button, int messageRes) {
        this.activity = activity;
        this.button = button;
        this.messageRes = messageRes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        Dialog dialog = activity.exportDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.exportDialog.dismiss();
        }
        // Both references are cleared even when the dialog was already gone, so no stale dialog or
        // task stays referenced.
        activity.exportDialog = null;
        activity.exportTask = null;
        Button button = this.button;
        button.setEnabled(true);
        button.setText(R.string.export_logs);
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, this.messageRes, 1).show();
    }
}
