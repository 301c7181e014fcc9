package app.statusbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Edge glows drawn in a view's overlay. A blurred view with the edge-glow material (mode 11) whose
 * background the host wraps in an ExpandClipDrawable (which clips what it draws while a row
 * collapses) gets its glow in the overlay, where no clip reaches it; the LayoutWatcher keeps it
 * sized to the view. The map holds the views weakly.
 */
public abstract class OverlayRegistry {
    public static final WeakHashMap<View, LayoutWatcher> watchers = new WeakHashMap<>();

    /** The overlay glow of view, or null. */
    public static LayoutWatcher forView(View view) {
        synchronized (watchers) {
            return watchers.get(view);
        }
    }

    /** Adds, updates or removes view's overlay glow after its blur state or background changed. */
    public static void refresh(View view) {
        BlurState state = ThemeApplier.viewStates.get(view);
        Drawable background = view.getBackground();
        boolean wanted = state != null && state.blurMode != null && state.blurMode.mode == 11 && background instanceof ExpandClipDrawable;
        LayoutWatcher watcher;
        synchronized (watchers) {
            watcher = watchers.get(view);
            if (!wanted) {
                watchers.remove(view);
            } else if (watcher == null) {
                watcher = new LayoutWatcher(view);
                watchers.put(view, watcher);
                view.addOnLayoutChangeListener(watcher);
                view.addOnAttachStateChangeListener(watcher);
                view.getOverlay().add(watcher.measurer);
            }
        }
        if (!wanted) {
            if (watcher != null) {
                view.removeOnLayoutChangeListener(watcher);
                view.removeOnAttachStateChangeListener(watcher);
                view.getOverlay().remove(watcher.measurer);
            }
            return;
        }
        int level = state.enabled ? state.blurMode.altOpacityPercent : state.blurMode.opacityPercent;
        watcher.measurer.setLevel(level, state.blurMode.mode, view, true);
        watcher.measurer.invalidateSelf();
    }
}
