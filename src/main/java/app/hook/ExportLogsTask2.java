/*
 * Restores the activity's export UI once a log export ends. It dismisses the progress dialog if it
 * is showing, clears the activity's dialog and job references, re-enables the button with its
 * export label, and shows the given message as a toast.
 */
package app.hook;

import android.app.Dialog;
import android.widget.Button;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

public final class ExportLogsTask2 implements Runnable {
    public final MainActivity activity;
    public final Button button;
    public final int messageRes;

    public ExportLogsTask2(MainActivity activity, Button button, int messageRes) {
        this.activity = activity;
        this.button = button;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.progressDialog = null;
        activity.exportJob = null;
        Button button = this.button;
        button.setEnabled(true);
        button.setText(R.string.export_logs);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, this.messageRes, 1).show();
    }
}
