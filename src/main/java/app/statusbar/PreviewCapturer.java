package app.statusbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;

import app.textactions.BackgroundTask;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SystemUI side of the control-center preview that the editor asks for: copies the panel's pixels
 * into a bitmap, writes it as PNG to the app's provider and then sends the panel's tile catalog
 * with the request generation (PreviewTask). The panel is the window of the control-center views
 * the hooks recorded (ControlCenterHooks.capturePanel). pending is set while a request waits for
 * its capture, so requests arriving meanwhile are folded into it.
 */
public final class PreviewCapturer {
    public static final Uri PREVIEW_URI = Uri.parse("content://io.github.example.fusionstatusbar.config/control_center_preview");

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Worker thread for the config read, the PNG write and the catalog call. */
    public final TaskQueue scheduler = new TaskQueue("fusion-preview", 4);
    public final AtomicBoolean pending = new AtomicBoolean();
    public long generation;
    public TripleKey2 catalog;

    /** Asks for a capture: the config is read on the worker, then capture runs on the main thread. */
    public final void refresh(Context context) {
        if (context != null && pending.compareAndSet(false, true)) {
            scheduler.enqueue("state", new ContextTask(this, context, 1));
        }
    }

    /**
     * Main thread. The catalog is taken with the pixels, so both describe the same layout; the
     * copied bitmap goes to deliver on the worker.
     */
    public final void capture(Context context, Bundle extras) throws ReflectiveOperationException {
        View view = ControlCenterHooks.capturePanel();
        if (view == null || !view.isAttachedToWindow() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            report(context, "capture skipped: panel not shown");
            return;
        }
        generation = extras == null ? 0L : extras.getLong("preview_request_generation", 0L);
        catalog = (TripleKey2) new ViewCaptureFunction(1).apply(view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        ControlUtils.captureViewToBitmap(view, bitmap, mainHandler, status -> {
            if (status == PixelCopy.SUCCESS) {
                scheduler.enqueue("deliver", new BackgroundTask(this, context, bitmap, 6));
            } else {
                bitmap.recycle();
                report(context, "capture failed status=" + status);
            }
        });
    }

    /** Worker thread: "wt" truncates, so a smaller image leaves no old bytes behind. */
    public final void deliver(Context context, Bitmap bitmap) {
        try (OutputStream out = context.getContentResolver().openOutputStream(PREVIEW_URI, "wt")) {
            if (out == null) throw new IOException("missing_preview_stream");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            report(context, "write failed: " + e.getClass().getSimpleName());
            return;
        } finally {
            bitmap.recycle();
        }
        TripleKey2 captured = catalog;
        if (captured != null) {
            // PreviewTask sends the value as the tile catalog, so the capture JSON that the app's
            // ThemeCatalog reads goes there and the device description takes the name.
            new PreviewTask(this, context, generation, new TripleKey2(captured.id, captured.value, captured.name), 0).run();
        }
    }

    public final void report(Context context, String message) {
        Log.i("FusionStatusBar", "control center preview " + message);
    }
}
