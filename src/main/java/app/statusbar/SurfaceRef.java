package app.statusbar;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/** A status-bar icon container seen by the sound-icon report, held weakly under its surface name. */
public final class SurfaceRef {
    public final String name;
    public final WeakReference<ViewGroup> viewRef;

    public SurfaceRef(String name, ViewGroup container) {
        this.name = name;
        this.viewRef = new WeakReference<>(container);
    }
}
