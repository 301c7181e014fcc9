package app.hook;

import android.view.ViewOutlineProvider;

import java.lang.ref.WeakReference;

/**
 * Holds an outline provider, clip flag, elevation and a weak reference, plus the observer created for it.
 */
public final class OutlineHolder {
    public ViewOutlineProvider provider; public final OutlineObserver outlineListener;
    public boolean clipToOutline; public float elevation;
    /**
     * Starts as an empty reference so get() returns null rather than the field being null.
     */
    public WeakReference outlineRef = new WeakReference<>(null);

    public OutlineHolder(ViewOutlineProvider provider, boolean clipToOutline) {
        this.provider = provider;
        this.clipToOutline = clipToOutline;
        // Created last, once provider and clip flag are set, since the observer receives this
        // holder.
        outlineListener = new OutlineObserver(this);
    }
}
