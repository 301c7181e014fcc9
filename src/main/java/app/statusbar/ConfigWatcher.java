/*
 * Watches one view for changes to night mode, densityDpi or density across a set of Resources
 * objects, and calls ViewUtils.refresh when any differs from its recorded snapshot. The
 * constructor registers for attach events, and each attach installs a pre-draw listener, so the
 * check runs before every frame while attached. applyConfig records fresh snapshots when the
 * config is enabled with mode 11 and otherwise tears the watcher down. A watcher on a non-root
 * view hands its Resources to the root's watcher and drops itself.
 */
package app.statusbar;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ConfigWatcher implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Weak so the watcher never keeps the view alive; applyConfig and onPreDraw treat a cleared
     * reference as nothing to do.
     */
    public final WeakReference viewRef;
    public BlurSettings config;
    /**
     * Entries hold weak Resources references; dead ones are pruned during scans, which is why
     * every scan walks from the end of the list.
     */
    public final ArrayList resourceSnapshots = new ArrayList();
    public WeakReference viewTreeObserverRef = new WeakReference((Object) null);

    public ConfigWatcher(View view) {
        this.viewRef = new WeakReference(view);
        this.trackResources(view.getResources());
        view.addOnAttachStateChangeListener(this);
        // An already attached view gets no attach callback, so the pre-draw listener is installed
        // here directly.
        if (view.isAttachedToWindow()) {
            this.onViewAttachedToWindow(view);
        }

    }

    public void applyConfig(BlurSettings newConfig) {
        this.config = newConfig;
        View view = (View) this.viewRef.get();
        if (view != null) {
            if (newConfig.enabled && newConfig.mode == 11) {
                // Record the current night mode and density of every tracked Resources.
                for (int i = this.resourceSnapshots.size() - 1; i >= 0; --i) {
                    ResourceSnapshot snapshot = (ResourceSnapshot) this.resourceSnapshots.get(i);
                    Resources resources = (Resources) snapshot.resourcesRef.get();
                    if (resources == null) {
                        this.resourceSnapshots.remove(i);
                    } else {
                        Configuration config = resources.getConfiguration();
                        snapshot.uiMode = config.uiMode & 0x30;
                        snapshot.densityDpi = config.densityDpi;
                        snapshot.density = resources.getDisplayMetrics().density;
                    }
                }
            } else {
                // Disabled or another mode: unregister both listeners and drop the ViewUtils entry
                // so no further checks run.
                this.onViewDetachedFromWindow(view);
                view.removeOnAttachStateChangeListener(this);
                ViewUtils.watchers.remove(view);
            }
        }
    }

    /**
     * Only compares; snapshots are rewritten solely by applyConfig, so a change keeps reporting
     * true until applyConfig runs again. After a true result the comparisons short-circuit, but
     * dead entries are still pruned.
     */
    public boolean configChanged() {
        boolean changed = false;
        for (int i = this.resourceSnapshots.size() - 1; i >= 0; --i) {
            ResourceSnapshot snapshot = (ResourceSnapshot) this.resourceSnapshots.get(i);
            Resources resources = (Resources) snapshot.resourcesRef.get();
            if (resources == null) {
                this.resourceSnapshots.remove(i);
            } else {
                Configuration config = resources.getConfiguration();
                // Example: a snapshot uiMode of 0x20 against a current uiMode of 0x11 compares
                // 0x20 with 0x10, so changed becomes true.
                changed = changed || snapshot.uiMode != (config.uiMode & 0x30) || snapshot.densityDpi != config.densityDpi || Float.compare(snapshot.density, resources.getDisplayMetrics().density) != 0;
            }
        }
        return changed;
    }

    /**
     * Adds a Resources at most once by identity and ignores null; returning on a match leaves dead
     * entries at lower indices unpruned.
     */
    public void trackResources(Resources resources) {
        if (resources != null) {
            for (int i = this.resourceSnapshots.size() - 1; i >= 0; --i) {
                ResourceSnapshot snapshot = (ResourceSnapshot) this.resourceSnapshots.get(i);
                Resources existing = (Resources) snapshot.resourcesRef.get();
                if (existing == resources) {
                    return;
                }

                if (existing == null) {
                    this.resourceSnapshots.remove(i);
                }
            }

            this.resourceSnapshots.add(new ResourceSnapshot(resources));
        }
    }

    @Override
    public boolean onPreDraw() {
        View view = (View) this.viewRef.get();
        if (view != null && this.config != null && this.config.enabled && this.config.mode == 11) {
            if (view.getRootView() != view) {
                // Read before this watcher unregisters, so a change seen on a child view still
                // causes one refresh after the move to the root.
                boolean changed = this.configChanged();
                this.onViewDetachedFromWindow(view);
                view.removeOnAttachStateChangeListener(this);
                ViewUtils.watchers.remove(view);
                ViewUtils.watchRoot(view, this.config);
                ConfigWatcher rootRef = (ConfigWatcher) ViewUtils.watchers.get(view.getRootView());
                if (rootRef != null) {
                    // Cleared references arrive as null and are ignored by trackResources.
                    for (int i = 0; i < this.resourceSnapshots.size(); ++i) {
                        rootRef.trackResources((Resources) ((ResourceSnapshot) this.resourceSnapshots.get(i)).resourcesRef.get());
                    }
                }

                if (changed) {
                    ViewUtils.refresh(this.config);
                    return true;
                }
            } else if (this.configChanged()) {
                ViewUtils.refresh(this.config);
            }
        }

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Dropping any listener from an earlier observer first keeps this watcher from being
        // registered twice.
        this.onViewDetachedFromWindow(v);
        ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
        this.viewTreeObserverRef = new WeakReference(viewTreeObserver);
        viewTreeObserver.addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver viewTreeObserver = (ViewTreeObserver) this.viewTreeObserverRef.get();
        // Removing from a dead observer would throw, so it is skipped; the reference is cleared
        // either way.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        }

        this.viewTreeObserverRef.clear();
    }
}
