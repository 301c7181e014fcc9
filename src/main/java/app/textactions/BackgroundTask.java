/*
 * Packs a kind and three objects into one Runnable, so a small job can be posted to a handler or
 * executor without its own class. run casts target, argument and extra to the types its kind
 * expects. If a caller passes other types, a ClassCastException is thrown only when the job runs.
 * The jobs include starting the floating action mode, exporting a backup, throttled delivery,
 * setting drawable alpha and window blur, capturing previews and starting an emoji font load.
 */
package app.textactions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import app.cyrebex.DispatchTask;
import app.statusbar.BackupController;
import app.statusbar.NotificationWrapper;
import app.statusbar.BlurSettings;
import app.statusbar.TaskHost;
import app.statusbar.DrawableTintState;
import app.statusbar.FusionConfigUtils;
import app.statusbar.HookRetryGate;
import app.statusbar.ActivityHost;
import app.statusbar.PreviewCapturer;
import app.statusbar.RestoreTask;
import app.statusbar.ThrottledUpdater;
import app.statusbar.ViewUtils;
import app.statusbar.WindowBlurSpec;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import emoji.ViewConfigHolder;
import fonts.FontLoaderImpl;
import fonts.FontRequestLoader;
import fonts.LoadCallbackWrapper;
import runtime.CommonUtils;
import runtime.LoaderCallback;
import tasks.ResultTask;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * kind selects the branch of run, and the meaning of target, argument and extra changes with
     * it.
     */
    public BackgroundTask(Object target, Object argument, Object extra, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActionModeCoordinator coordinator = (ActionModeCoordinator) this.target;
                ActionMenuPopulator populator = (ActionMenuPopulator) this.argument;
                TextSession session = (TextSession) this.extra;
                // Starts a floating action mode whose callback wraps the populator. The mode is
                // stored so the coordinator can refer to it later.
                ActionMode mode = coordinator.view.startActionMode(new ActionModeCallback(populator), ActionMode.TYPE_FLOATING);
                coordinator.actionMode = mode;
                // A null mode means the view did not start one, so the session is closed at once
                // to signal that no menu is shown.
                if (mode == null) {
                    session.close();
                }
                return;
            }
            case 1: {
                HookRetryGate gate = (HookRetryGate) this.target;
                BooleanSupplier condition = (BooleanSupplier) this.argument;
                Runnable task = (Runnable) this.extra;
                // pending is cleared under the gate's lock before the task runs, so a new request
                // can schedule another run while this one executes.
                synchronized (gate) {
                    gate.pending = false;
                }
                try {
                    task.run();
                } finally {
                    // Running tryRun in finally hands control back to the gate even when the task
                    // throws.
                    gate.tryRun(condition, task);
                }
                return;
            }
            case 2: {
                BackupController controller = (BackupController) this.target;
                Uri uri = (Uri) this.argument;
                NotificationWrapper snapshot = (NotificationWrapper) this.extra;
                // message starts as the failure string. It changes to success only after the write
                // and flush finish without an exception.
                int message = R.string.backup_export_failed;
                try {
                    // Mode "wt" writes and truncates, so a longer earlier export leaves no
                    // trailing bytes. try-with-resources closes the stream before success is
                    // recorded.
                    try (OutputStream stream = controller.appContext.getContentResolver().openOutputStream(uri, "wt")) {
                        if (stream == null) {
                            throw new IOException("missing_document");
                        }
                        stream.write(FusionConfigUtils.serialize(snapshot));
                        stream.flush();
                    }
                    message = R.string.backup_exported;
                } catch (IOException | RuntimeException ignored) {
                }
                ResultTask resultTask = new ResultTask(message, 1, controller);
                // The result is posted to the main handler so its follow-up runs on that handler's
                // thread, not on this worker.
                controller.mainHandler.post(new DispatchTask(4, controller, resultTask));
                return;
            }
            case 3: {
                ThrottledUpdater updater = (ThrottledUpdater) this.target;
                RestoreTask consumer = (RestoreTask) this.argument;
                String value = (String) this.extra;
                // The paused check and accept share the updater's lock, so a change to paused
                // under the same lock cannot land between them.
                synchronized (updater) {
                    if (!updater.paused) {
                        consumer.accept(value);
                    }
                }
                return;
            }
            case 4: {
                Drawable drawable = (Drawable) this.target;
                drawable.setAlpha(ViewUtils.computeAlpha(drawable, (DrawableTintState) this.argument, (BlurSettings) this.extra));
                return;
            }
            case 5: {
                PreviewCapturer capturer = (PreviewCapturer) this.target;
                Context context = (Context) this.argument;
                Bundle extras = (Bundle) this.extra;
                // pending is reset before capturing so a request made during the capture can
                // schedule another one. A failed capture is logged, not rethrown.
                capturer.pending.set(false);
                try {
                    capturer.capture(context, extras);
                } catch (Throwable throwable) {
                    Log.w("FusionStatusBar", "Control center preview capture failed", throwable);
                }
                return;
            }
            case 6:
                ((PreviewCapturer) this.target).deliver((Context) this.argument, (Bitmap) this.extra);
                return;
            case 7:
                ((TaskHost) this.target).load((String) this.argument, 5, (ActivityHost) this.extra);
                return;
            case 8: {
                MainActivity activity = (MainActivity) this.target;
                String key = (String) this.argument;
                ViewGroup container = (LinearLayout) this.extra;
                activity.configLoader.load(key, 5, activity);
                // When no section matches the key, every child view is removed from the container.
                if (activity.findSection(key) == null) {
                    container.removeAllViews();
                }
                return;
            }
            case 9: {
                Window window = (Window) this.target;
                WindowBlurSpec blurSpec = (WindowBlurSpec) this.argument;
                BlurSettings blurSettings = (BlurSettings) this.extra;
                // Scales the spec's radius by the blur percentage and rounds: radius 40 with
                // blurScale 50 gives 40 × 50 / 100 = 20.
                window.setBackgroundBlurRadius(Math.round(blurSpec.radius.intValue() * blurSettings.blurScale / 100.0F));
                return;
            }
            // Logs a warning with target as the tag, argument as the message and extra as the
            // throwable; from the other version's BackgroundTask (its kind 9).
            case 11:
                Log.w((String) this.target, (String) this.argument, (Throwable) this.extra);
                return;
            // Every kind not listed above, 10 included, lands here. It starts an EmojiCompat font
            // load through a font provider found from the config's context.
            default: {
                ViewConfigHolder config = (ViewConfigHolder) this.target;
                LoaderCallback callback = (LoaderCallback) this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    FontRequestLoader request = CommonUtils.findFontProvider((Context) config.context);
                    if (request == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoaderImpl loader = (FontLoaderImpl) request.loader;
                    // The executor is assigned under the loader's lock, which orders it with other
                    // code that holds the same lock.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    request.loader.load(new LoadCallbackWrapper(callback, executor));
                } catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
        }
    }
}
