/*
 * Exports logs to a document URI and maps the outcome to a string resource. The document is
 * deleted unless the export succeeded, and the resource id and button are then handed to
 * ExportLogsTask2 on the UI thread. The shared cancelled flag reaches the exporter wrapped in a
 * GestureHost.
 */
package app.hook;

import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Button;

import app.statusbar.work.GestureHost;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExportLogsTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final Button button;
    public final LogSink sink;
    public final AtomicBoolean cancelled;


    public ExportLogsTask(MainActivity activity, Uri uri, Button button, LogSink sink, AtomicBoolean cancelled) {
        this.activity = activity;
        this.uri = uri;
        this.button = button;
        this.sink = sink;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        MainActivity host = this.activity;
        Uri targetUri = this.uri;
        LogSink sink = this.sink;
        AtomicBoolean cancelled = this.cancelled;

        // Starts as the cancelled message, so an ExportCancelledException, which assigns nothing,
        // reports cancellation.
        int result = R.string.export_logs_cancelled;
        try {
            LogExporter.exportLogs(host.getApplicationContext(), targetUri, sink, new GestureHost(9, cancelled));
            result = R.string.export_logs_success;
        } catch (ExportCancelledException ignored) {
        } catch (NoLogsException empty) {
            AppLog.logErrorWith("FusionStatusBar", "No matching logs to export", empty);
            result = R.string.export_logs_empty;
        } catch (RootExportException rootFailure) {
            AppLog.logError("Root log export failed", rootFailure);
            result = R.string.export_logs_root_failed;
        } catch (IOException | SecurityException ioe) {
            AppLog.logError("Could not save diagnostic logs", ioe);
            result = R.string.export_logs_save_failed;
        }
        // Any result other than success removes the partly written or empty document; a failing
        // delete is ignored, so the UI update still happens.
        if (result != R.string.export_logs_success) {
            try {
                DocumentsContract.deleteDocument(host.getContentResolver(), targetUri);
            } catch (Exception ignored) {
            }
        }

        // Exceptions not caught above leave run before this line, so no UI update is posted for
        // them.
        host.runOnUiThread(new ExportLogsTask2(host, this.button, result));
    }

}
