/*
 * Dumps the system log as root into a temporary file in the cache directory, then copies the lines
 * with the module's tag into the picked document. A separate StreamCopier thread is given the
 * process, the temp file, the limit, a truncated flag and an error holder. The calling thread
 * polls the process for exit, cancellation or timeout, and joins the copier before reading the
 * flag, the error or the file. The temp file is deleted on every path, including when an exception
 * is thrown.
 */
package app.statusbar;

import android.content.Context;
import android.net.Uri;

import app.cyrebex.ViewRestoreTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Exports the module's diagnostic log to a user-picked document. The system log is read as root
 * (the module logs from other processes), at most 8 MiB of it, and only the lines under the
 * module's tag are written. Cancellation throws ConfigException, no matching line
 * ConfigException2, a root failure ConfigException3.
 */
public abstract class LogExporter {
    public static final int LIMIT = 8 * 1024 * 1024;

    public static void export(Context context, Uri uri, LogFilter sink, ViewRestoreTask cancelToken) throws IOException {
        File raw = File.createTempFile("fusion-logcat", ".txt", context.getCacheDir());
        try {
            Process process;
            try {
                process = new ProcessBuilder("su", "-c", "logcat -d -v threadtime").redirectErrorStream(true).start();
            } catch (IOException | SecurityException e) {
                throw new ConfigException3("root_unavailable: " + e.getClass().getSimpleName());
            }
            AtomicBoolean truncated = new AtomicBoolean();
            AtomicReference error = new AtomicReference();
            Thread copier = new Thread(new StreamCopier(process, raw, LIMIT, truncated, error, cancelToken), "fusion-export-copy");
            copier.start();
            try {
                // Waits up to 60 s, checking for cancellation every 200 ms.
                long deadline = System.currentTimeMillis() + 60000L;
                // Each wait lasts at most 200 ms, so a cancel is seen within about that time and
                // the 60 s deadline is checked at the same pace; either one kills the process
                // before throwing.
                while (!process.waitFor(200L, TimeUnit.MILLISECONDS)) {
                    if (cancelToken.isEnabled()) {
                        process.destroyForcibly();
                        throw new ConfigException("export_cancelled");
                    }
                    if (System.currentTimeMillis() > deadline) {
                        process.destroyForcibly();
                        throw new ConfigException3("root_log_export_timeout");
                    }
                }
                // The join comes after the process exits, so the copier has finished writing raw
                // and setting truncated and error before they are read below.
                copier.join();
            } catch (InterruptedException e) {
                process.destroyForcibly();
                // Restores the interrupt flag that the caught InterruptedException cleared, so
                // callers further up still see it.
                Thread.currentThread().interrupt();
                throw new ConfigException("export_interrupted", e);
            }
            // Checked again after a normal exit, because a cancel can arrive between the last poll
            // and the end of the copy.
            if (cancelToken.isEnabled()) {
                throw new ConfigException("export_cancelled");
            }
            if (error.get() != null) {
                throw (IOException) error.get();
            }
            if (process.exitValue() != 0) {
                throw new ConfigException3("root_log_export_exit_" + process.exitValue());
            }
            int lines = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(raw), StandardCharsets.UTF_8))) {
                // Mode "wt" opens the document for writing and truncates anything already in it.
                OutputStream out = context.getContentResolver().openOutputStream(uri, "wt");
                if (out == null) {
                    throw new IOException("export_document_unavailable");
                }
                try (Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (cancelToken.isEnabled()) {
                            throw new ConfigException("export_cancelled");
                        }
                        if (line.contains("FusionStatusBar")) {
                            writer.write(line);
                            writer.write('\n');
                            lines++;
                        }
                    }
                    // Thrown only after every line has been scanned; closing the writer still runs
                    // because the throw is inside its try block.
                    if (lines == 0) {
                        throw new ConfigException2("no_matching_logs");
                    }
                    if (truncated.get()) {
                        writer.write("[log truncated at " + LIMIT + " bytes]\n");
                    }
                }
            }
            // For example, 12 matching lines from a capped dump report "diagnostic log export
            // lines=12 truncated".
            sink.accept("diagnostic log export lines=" + lines + (truncated.get() ? " truncated" : ""));
        } finally {
            raw.delete();
        }
    }
}
