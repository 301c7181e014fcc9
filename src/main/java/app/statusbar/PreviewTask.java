/*
 * Fields are untyped and cast per mode. Mode 0 sends a tile catalog string and a generation to a
 * content provider, then posts a follow-up to the main handler. Other modes show a preview failure
 * on the main activity and log it once per generation.
 */
package app.statusbar;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

/** Mode 0 sends the preview tile catalog to the config provider and posts a follow-up task; any other mode reports a failed preview load. */
public final class PreviewTask implements Runnable {
    public final Object owner;
    public final Object context;
    public final long generation;
    public final Object payload;
    public PreviewTask(Object owner, Object context, long generation, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
        this.generation = generation;
        this.payload = payload;
    }

    public final int type;


    public final void run() {
        switch (this.type) {
            case 0: {
                PreviewCapturer catalog = (PreviewCapturer) this.owner;
                Context context = (Context) this.context;
                long generation = this.generation;
                String profile = ((TripleKey2) this.payload).value;
                try {
                    Bundle request = new Bundle();
                    // The request carries the generation and the catalog string under fixed keys,
                    // for the provider method control_center_preview_catalog.
                    request.putLong("preview_ready_generation",generation);
                    request.putString("preview_tile_catalog",profile);
                    Uri uri = Uri.parse("content://io.github.example.fusionstatusbar.config/control_center_preview");
                    Bundle responseA = context.getContentResolver().call(uri,"control_center_preview_catalog",null,request);
                    if (responseA != null)  {
                        long readyGeneration = responseA.getLong("preview_ready_generation",0L);
                        byte cmp;
                        if (readyGeneration < generation) {
                            cmp = -1;
                        } else {
                            cmp = (byte) ((readyGeneration == generation) ? 0 : 1);
                        }
                    }

                } catch (Throwable e) {
                    // Any throwable is logged by its class name only, and execution continues to
                    // the follow-up below.
                    Log.w("FusionStatusBar",  "control center preview catalog refresh failed: " + e.getClass().getSimpleName());
                }

                // Posted whether or not the provider call succeeded.
                catalog.mainHandler.post(new ContextTask(catalog, context, 3));
                break;
            }
            default: {
                    ImageLoadTask task = (ImageLoadTask) this.owner;
                    TimedSample request = (TimedSample) this.context;
                    long generation = this.generation;
                    Throwable error = (Throwable) this.payload;
                    // Checked under the task's lock: a cancelled task, or a request whose start
                    // time no longer matches the task's generation, is stale and leaves before
                    // touching the UI.
                    synchronized(task) {
                    if (task.cancelled || request.startTime != task.generation) {
                        return;
                    }
                }

                MainActivity activity = request.source.activity;
                String message = activity.getString(R.string.editor_preview_failed);
                TextView previewInfo = activity.previewStatus;
                // The status text is skipped when the activity has no preview status view.
                if (previewInfo != null) {
                    previewInfo.setText(message);
                }

                // A generation is logged only once; repeated failures for the same one only
                // refresh the text.
                if (activity.lastFailedPreviewRequest != generation) {
                    activity.lastFailedPreviewRequest = generation;
                    Log.w("FusionStatusBar",  "control-center preview load failed request=" + generation + " reason=" + message, error);
                }
                break;
            }
        }
    }
}
