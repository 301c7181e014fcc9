/*
 * One Runnable type carries several jobs, picked by kind, with target, extra and payload as that
 * job's three inputs. Jobs include starting a floating action mode for ActionModeController,
 * rerunning a scheduled token, exporting editor state to a document, guarded delivery of a string,
 * blur alpha updates, preview capture and delivery, state requests, logging and loading the emoji
 * font provider. Job 2, job 5 and the default job turn caught failures into a toast message, a log
 * line or a failure callback instead of throwing them from run.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.widget.LinearLayout;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import app.hook.AppLog;
import app.hook.BlurConfig;
import app.hook.BlurParams;
import app.hook.BlurUtils;
import app.hook.BlurUtils2;
import app.hook.CallbackHelper;
import app.hook.CallbackHolder;
import app.hook.EditorSaver;
import app.hook.EditorState;
import app.hook.PreviewCapturer;
import app.hook.SafeDispatcher;
import app.hook.StateHolder;
import app.hook.ValueConsumer;

import app.statusbar.work.DispatchTask;

import base.CallbackSupport;
import base.ProviderLookup;

import emoji.EmojiLoader;

import fonts.FontConfig;
import fonts.FontLoader;
import fonts.LoadCallback;

import notice.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    public BackgroundTask(Object scope, Object view, Object config, int what) {
        this.kind = what;
        this.target = scope;
        this.extra = view;
        this.payload = config;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionModeController controller = (ActionModeController) this.target;
                MenuSpec $looping = (MenuSpec) this.extra;
                ClosableSignal $actionModeCallbackDoneSignal = (ClosableSignal) this.payload;
                // Starts a floating action mode (type 1, ActionMode.TYPE_FLOATING) and stores it
                // on the controller, where ActionModeTask kinds 1 and 2 read it.
                ActionMode actionMode = controller.view.startActionMode(new FloatingCallback($looping), 1);
                controller.actionMode = actionMode;
                // A null result means no action mode started, so the done signal is sent at once.
                if (actionMode == null) {
                    $actionModeCallbackDoneSignal.close();
                }
                return;
            case 1:
                CallbackHelper helper = (CallbackHelper) this.target;
                BooleanSupplier $delayPredicate = (BooleanSupplier) this.extra;
                Runnable $token = (Runnable) this.payload;
                synchronized (helper) {
                    // The scheduled flag is cleared under the helper's lock before the token runs,
                    // and schedule is called in finally, so the token is queued again even when it
                    // throws.
                    helper.scheduled = false;
                }
                try {
                    $token.run();
                    return;
                } finally {
                    helper.schedule($delayPredicate, $token);
                }
            case 2:
                EditorSaver saver = (EditorSaver) this.target;
                Uri $destination = (Uri) this.extra;
                EditorState $state = (EditorState) this.payload;
                int nResId = R.string.backup_export_failed;
                try {
                    // Mode "wt" opens the document for writing and truncates it, so the old
                    // content is replaced.
                    OutputStream stream = saver.context.getContentResolver().openOutputStream($destination, "wt");
                    try {
                        if (stream == null) {
                            // A resolver that returns no stream is treated as an I/O failure.
                            throw new IOException("missing_document");
                        }
                        stream.write(BlurUtils.toBytes($state));
                        stream.flush();
                    } catch (Throwable t) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable suppressed) {
                                // A failure while closing is attached to the original error
                                // instead of replacing it.
                                t.addSuppressed(suppressed);
                            }
                        }
                        throw t;
                    }
                    stream.close();
                    // The message switches to success only after write, flush and close have all
                    // succeeded; an IOException or RuntimeException is swallowed and leaves the
                    // failure message in place.
                    nResId = R.string.backup_exported;
                } catch (IOException e) {
                } catch (RuntimeException e2) {
                }
                Toast toast = new Toast(saver, nResId, 1);
                // The toast is posted through the saver's handler rather than shown from this
                // thread.
                saver.handler.post(new DispatchTask(4, saver, toast));
                return;
            case 3:
                SafeDispatcher dispatcher = (SafeDispatcher) this.target;
                ValueConsumer $action = (ValueConsumer) this.extra;
                String $value = (String) this.payload;
                synchronized (dispatcher) {
                    // The closed check and the accept call run inside the same dispatcher monitor.
                    if (!dispatcher.closed) {
                        $action.accept($value);
                    }
                }
                return;
            case 4:
                Drawable $layerDrawable = (Drawable) this.target;
                $layerDrawable.setAlpha(BlurUtils2.computeAlpha($layerDrawable, (BlurConfig) this.extra, (BlurParams) this.payload));
                return;
            case 5:
                PreviewCapturer capturer = (PreviewCapturer) this.target;
                Context $context = (Context) this.extra;
                Bundle $previewCaptureOverlayState = (Bundle) this.payload;
                // Pending is cleared before capture starts; a failure during capture is logged and
                // not rethrown.
                capturer.pending.set(false);
                try {
                    capturer.capture($context, $previewCaptureOverlayState);
                    return;
                } catch (Throwable th) {
                    AppLog.logErrorWith("FusionStatusBar", "Control center preview capture failed", th);
                    return;
                }
            case 6:
                ((PreviewCapturer) this.target).deliver((Context) this.extra, (Bitmap) this.payload);
                return;
            case 7:
                ((StateHolder) this.target).request((String) this.extra, 5, (CallbackHolder) this.payload);
                return;
            case 8:
                MainActivity activity = (MainActivity) this.target;
                String $path = (String) this.extra;
                LinearLayout $scrollView = (LinearLayout) this.payload;
                activity.stateLoader.request($path, 5, activity);
                // After the state is requested, the scroll view is emptied when lookup finds
                // nothing for the path.
                if (activity.lookup($path) == null) {
                    $scrollView.removeAllViews();
                    return;
                }
                return;
            case 9:
                Log.w((String) this.target, (String) this.extra, (Throwable) this.payload);
                return;
            default:
                EmojiLoader loader = (EmojiLoader) this.target;
                CallbackSupport $prepareHelper = (CallbackSupport) this.extra;
                ThreadPoolExecutor $bgThread = (ThreadPoolExecutor) this.payload;
                try {
                    FontConfig provider = ProviderLookup.find((Context) loader.context);
                    if (provider == null) {
                        // This is thrown inside the try, so a missing provider also goes through
                        // onFailed and the executor shutdown.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    Object configLoader = provider.loader;
                    FontLoader impl = (FontLoader) configLoader;
                    synchronized (impl.lock) {
                        // The executor is set under the loader's lock before load is called.
                        impl.executor = $bgThread;
                    }
                    provider.loader.load(new LoadCallback($prepareHelper, $bgThread));
                    return;
                } catch (Throwable t) {
                    $prepareHelper.onFailed(t);
                    // On any failure the background executor is shut down, so it accepts no
                    // further tasks.
                    $bgThread.shutdown();
                    return;
                }
        }
    }
}
