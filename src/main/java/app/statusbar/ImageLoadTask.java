/*
 * Tracks one background bitmap load, whose work runs on a single shared daemon thread.
 * scheduleLoad stores the newest runnable in pendingTask. It submits a LoadRunnable only while
 * nothing is scheduled, so repeated calls meanwhile just replace pendingTask. reset bumps
 * generation and drops the bitmap, path, timestamp and status text. Both methods lock on the
 * instance.
 */
package app.statusbar;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoadTask {
    /**
     * Shared by every instance, so decodes from all tasks run one after another.
     */
    public static final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor(new DaemonThreadFactory(2));
    public Bitmap bitmap;
    public boolean cancelled;
    public long generation;
    public final Executor executor;
    public final SystemUiController imageCache;
    public boolean loading;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String sourcePath;
    public Runnable pendingTask = null;
    public long loadedAt = 0;
    public String statusText = "";
    public boolean scheduled = false;
    public int retryCount = 0;
    public TimedSample pendingRequest = null;
    public TimedSample activeRequest = null;

    public ImageLoadTask(MainActivity mainActivity) {
        this.imageCache = new SystemUiController(mainActivity);
        this.executor = decodeExecutor;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Null and already-recycled bitmaps are skipped above, so recycling twice is harmless.
        bitmap.recycle();
    }

    public final synchronized void reset() {
        this.generation++;
        this.pendingRequest = null;
        // The old bitmap is recycled before the reference is cleared.
        recycle(this.bitmap);
        this.bitmap = null;
        this.loadedAt = 0L;
        this.sourcePath = null;
        this.statusText = "";
    }

    public final synchronized void scheduleLoad(Runnable runnable) {
        // Once cancelled is set, new requests are ignored.
        if (this.cancelled) {
            return;
        }
        this.pendingTask = runnable;
        // While scheduled is true, later calls only replace pendingTask.
        if (!this.scheduled) {
            this.scheduled = true;
            this.executor.execute(new LoadRunnable(this, 0));
        }
    }
}
