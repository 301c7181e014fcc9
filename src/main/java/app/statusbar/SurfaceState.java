package app.statusbar;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * What the notification-surface hooks did to one row background view: the row it belongs to,
 * whether the styled surface is active, the background it replaced and the wrapper installed.
 */
public final class SurfaceState {
    public WeakReference row = new WeakReference<>(null);
    public boolean active;
    public Drawable originalBackground;
    public ExpandClipDrawable wrapper;
}
