/*
 * Holds a view's outline settings (provider, clip flag, elevation), a weakly held owner that
 * starts empty, and a ProgressOutlineProvider built around this holder.
 */
package app.statusbar;

import android.view.ViewOutlineProvider;

import java.lang.ref.WeakReference;

public final class OutlineHolder {
    public WeakReference outlineOwner = new WeakReference<Object>(null);
    public final ProgressOutlineProvider outlineUpdater;
    public ViewOutlineProvider outlineProvider;
    public boolean clipEnabled;
    public float elevation;

    public OutlineHolder(ViewOutlineProvider viewOutlineProvider, boolean clipEnabled) {
        this.outlineProvider = viewOutlineProvider;
        this.clipEnabled = clipEnabled;
        this.outlineUpdater = new ProgressOutlineProvider(this);
    }
}
