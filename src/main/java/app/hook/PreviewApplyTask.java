/*
 * Applies a finished preview bitmap. Under the PreviewState lock it commits the bitmap, time,
 * options, key and label, but only if the request is still the current generation and the state is
 * open. If the activity is still alive, it then rebuilds the preview panel's image, touch layer
 * and node keys, and rebuilds the app-name list from the committed label. The bitmap that was
 * replaced in the state is recycled last, unless it is the same object as the new one.
 */
package app.hook;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Locale;

public final class PreviewApplyTask implements Runnable {

    /**
     * When true, a result that gets discarded is not recycled.
     */
    public final boolean keep;

    public final String key;

    public final long time;

    public final Bitmap bitmap;

    public final PreviewState state;

    public final String label;

    public final PreviewRequest request;

    public PreviewApplyTask(PreviewState state, PreviewRequest request, boolean keep, Bitmap bitmap, long time, String key, String label) {
        super();
        this.state = state;
        this.request = request;
        this.keep = keep;
        this.bitmap = bitmap;
        this.time = time;
        this.key = key;
        this.label = label;
    }

    @Override
    public void run() {
        Bitmap oldBitmap;
        PreviewState state = this.state;
        PreviewRequest request = this.request;
        // The key field feeds state.key and the cache lookup. The label field feeds state.label,
        // which is later split into app names.
        String name = this.key;
        String key = this.label;
        Bitmap bitmap = this.bitmap;
        long time = this.time;
        boolean keep = this.keep;
        synchronized (state) {
            // A closed state or a newer request makes this result stale.
            if (state.closed || request.generation != state.generation) {
                if (!keep)
                    PreviewState.recycle(bitmap);
                return;
            }
            // The previous bitmap is kept here and recycled only at the end, after the image view
            // has switched to the new bitmap.
            oldBitmap = state.bitmap;
            state.bitmap = bitmap;
            state.timestamp = time;
            state.options = request.options;
            state.key = name;
            state.label = key;
        }
        ActivityStateChecker checker = request.checker;
        if (!checker.activity.isDestroyed() && !checker.activity.isFinishing()) {
            MainActivity activity = checker.activity;
            activity.previewTime = time;
            // Cancels any queued pendingPreview callback, so it does not run after this result is
            // shown.
            activity.handler.removeCallbacks(activity.pendingPreview);
            PreviewPanel panel1 = activity.previewPanel;
            FrameLayout frameLayout = (FrameLayout) panel1.overlayLayer;
            ImageView imageView = (ImageView) panel1.imageView;
            imageView.setImageBitmap(bitmap);
            panel1.imageWidth = bitmap.getWidth();
            panel1.imageHeight = bitmap.getHeight();
            imageView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(panel1.showOverlay ? View.VISIBLE : View.GONE);
            panel1.region = PreviewCache.lookup(name);
            PreviewRegion region = panel1.region;
            // The region's node list is copied, so the panel's list is separate from the cached
            // region.
            panel1.nodes = region == null ? new ArrayList<>() : new ArrayList<>(region.nodes);
            // The old touch layer is always removed; a new one is added only when the cache holds
            // a region for this key.
            frameLayout.removeAllViews();
            panel1.touchLayer = null;
            PreviewRegion region2 = panel1.region;
            if (region2 != null) {
                PreviewTouchLayer touchLayer = new PreviewTouchLayer(panel1, panel1.getContext());
                panel1.touchLayer = touchLayer;
                touchLayer.setOnTouchListener((v, event) -> PreviewPanel.handleTouch(panel1, v, event));
                frameLayout.addView(panel1.touchLayer, new FrameLayout.LayoutParams(-1, -1, 8388659));
                frameLayout.requestLayout();
            }
            panel1.setVisibility(View.VISIBLE);
            panel1.requestLayout();
            activity.previewContainer.setVisibility(View.VISIBLE);
            activity.refreshPreview();
            activity.nodeKeys.clear();
            checker.activity.nodeKeys.addAll(checker.activity.previewPanel.collectKeys());
            activity.appNames.clear();
            String statusApps;
            PreviewState state3 = activity.previewState;
            // The label is read again under the lock, because another task may have committed a
            // newer one since the block above.
            synchronized (state3) {
                statusApps = state3.label;
            }
            // Example: " Maps,maps," splits into " Maps" and "maps", because split drops the
            // trailing empty piece. Both become "maps" after trim and lowercase, so at most one of
            // them is added once normalized. Empty results are skipped.
            String[] parts = statusApps.split(",");
            for (String app : parts) {
                app = BlurParams.normalize(app.trim().toLowerCase(Locale.ROOT));
                if (!app.isEmpty() && !activity.appNames.contains(app))
                    activity.appNames.add(app);
            }
            if (checker.activity.editor != null)
                checker.activity.refreshEditor();
            checker.activity.statusText.setText(R.string.editor_preview_ready);
        }
        // Runs even when the activity is gone, because the state no longer refers to the old
        // bitmap.
        if (oldBitmap != bitmap)
            PreviewState.recycle(oldBitmap);
    }
}
