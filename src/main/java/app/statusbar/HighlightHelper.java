/*
 * Adds or removes an outline overlay on a view, with at most one per view. A WeakHashMap keyed by
 * view holds a weak reference to the view's OverlayBoundsListener. That listener is registered for
 * layout changes and owns the OutlineDrawable placed in the view's overlay. Turning the highlight
 * on reuses the listener or creates one, then restyles the stroke and bounds. Turning it off
 * unregisters the listener and drops the entry.
 */
package app.statusbar;

import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class HighlightHelper {
    /**
     * Keys are weak, and values are WeakReferences, so neither the view nor the listener is kept
     * alive by this map.
     */
    public static final WeakHashMap overlays = new WeakHashMap();

    public static void setHighlight(View view, boolean z, int i, boolean z2) {
        OverlayBoundsListener overlayBoundsListener;
        if (view == null) {
            return;
        }
        WeakHashMap weakHashMap = overlays;
        WeakReference weakReference = (WeakReference) weakHashMap.get(view);
        if (weakReference == null) {
            overlayBoundsListener = null;
        } else {
            overlayBoundsListener = (OverlayBoundsListener) weakReference.get();
        }
        if (!z) {
            if (overlayBoundsListener != null) {
                view.removeOnLayoutChangeListener(overlayBoundsListener);
                view.getOverlay().remove(overlayBoundsListener.overlay);
            }
            // The entry is removed even if its reference was already cleared, so no stale entry is
            // left.
            weakHashMap.remove(view);
            return;
        }
        boolean z3 = overlayBoundsListener == null;
        if (z3) {
            overlayBoundsListener = new OverlayBoundsListener(view);
            weakHashMap.put(view, new WeakReference(overlayBoundsListener));
            view.addOnLayoutChangeListener(overlayBoundsListener);
            view.getOverlay().add(overlayBoundsListener.overlay);
        }
        OutlineDrawable outlineDrawable = overlayBoundsListener.overlay;
        outlineDrawable.getClass();
        // Width is clamped to 1..4 and scaled by density. For example, i=7 at density 2.75 gives 4
        // × 2.75 = 11 px.
        float max = Math.max(1, Math.min(4, i)) * view.getResources().getDisplayMetrics().density;
        Paint paint = outlineDrawable.strokePaint;
        paint.setStrokeWidth(Math.max(1.0f, max));
        // z2 chooses between two fixed colors.
        paint.setColor(z2 ? 1711276032 : -2130706433);
        // Sized to the view's current width and height right away.
        outlineDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        outlineDrawable.invalidateSelf();
        if (z3) {
            // Keep the glow drawable above the newly added outline.
            LayoutWatcher watcher = OverlayRegistry.forView(view);
            if (watcher != null) {
                EdgeGlowDrawable edgeGlowDrawable = watcher.measurer;
                // Done only when the outline is first added. Removing and re-adding the glow puts
                // it after the outline in the overlay.
                view.getOverlay().remove(edgeGlowDrawable);
                view.getOverlay().add(edgeGlowDrawable);
            }
        }
    }
}
