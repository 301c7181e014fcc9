/*
 * Tracks the drawables wrapped around a view's background. It holds the view only through a weak
 * reference, so it does not keep the view alive.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewBackgroundHolder {

    public final WeakReference<View> viewRef;
    public ShapeClipDrawable backgroundWrapper;
    public ClippedDrawable pressState;
    public OutlineState focusState;

    public ViewBackgroundHolder(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final View getView() {
        return viewRef.get();
    }

    /**
     * If the view still shows the wrapper, its inner drawable becomes the background again.
     * Otherwise the inner drawable's callback goes back to clip.callback, if it still points at
     * the wrapper. The wrapper reference is cleared in every case.
     */
    public final void detach() {
        View view = getView();
        ShapeClipDrawable clip = backgroundWrapper;
        if (clip != null) {
            Drawable content = clip.content;
            if (view != null && view.getBackground() == clip) {
                view.setBackground(content);
            } else if (content != null && content.getCallback() == clip) {
                content.setCallback(clip.callback);
            }
        }
        backgroundWrapper = null;
    }
}
