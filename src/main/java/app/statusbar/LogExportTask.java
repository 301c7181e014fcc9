/*
 * Exports diagnostic logs to a document Uri and reports the outcome on the UI thread. run calls
 * LogExporter.export with the cancel flag and maps the outcome to a message string. It deletes the
 * target document unless the export succeeded, then posts ExportLogsResetTask with the button and
 * that message.
 */
package app.statusbar;

import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Button;

import app.cyrebex.ViewRestoreTask;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogExportTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final Button button;
    public final LogFilter callback;
    public final AtomicBoolean cancelled;

    public LogExportTask(MainActivity mainActivity, Uri uri, Button button, LogFilter logFilter, AtomicBoolean atomicBoolean) {
        this.activity = mainActivity;
        this.uri = uri;
        this.button = button;
        this.callback = logFilter;
        this.cancelled = atomicBoolean;
    }

    @Override
    public void run() {
        MainActivity mainActivity = this.activity;
        Uri uri = this.uri;
        LogFilter logFilter = this.callback;
        AtomicBoolean atomicBoolean = this.cancelled;
        // Starts as the cancelled message, which a ConfigException leaves in place.
        int i = R.string.export_logs_cancelled;
        try {
            LogExporter.export(mainActivity.getApplicationContext(), uri, logFilter, new ViewRestoreTask(9, atomicBoolean));
            // Reached only when export returns normally.
            i = R.string.export_logs_success;
        } catch (ConfigException e) {
        } catch (ConfigException2 e1) {
            Log.w("FusionStatusBar", "No matching logs to export", e1);
            i = R.string.export_logs_empty;
        } catch (ConfigException3 e2) {
            Log.e("FusionStatusBar", "Root log export failed", e2);
            i = R.string.export_logs_root_failed;
        } catch (IOException | SecurityException e3) {
            Log.e("FusionStatusBar", "Could not save diagnostic logs", e3);
            i = R.string.export_logs_save_failed;
        }
        // Every other outcome deletes the output document so no partial or empty file remains; a
        // failed delete is ignored.
        if (i != R.string.export_logs_success) {
            try {
                DocumentsContract.deleteDocument(mainActivity.getContentResolver(), uri);
            } catch (Exception ignored) {
            }
        }
        mainActivity.runOnUiThread(new ExportLogsResetTask(mainActivity, this.button, i));
    }
}
