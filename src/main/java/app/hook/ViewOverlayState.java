/*
 * Holds one view with its owning entry, a stored index, and the frame driver, plus mutable state
 * flags; enabled starts true, the rest false.
 */
package app.hook;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewOverlayState {
    public final View anchorView;
    public final PageEntry owner;
    /**
     * Holds the constructor's index argument unchanged.
     */
    public final int inset;
    public final FrameDriver host;
    public Drawable background;
    public boolean enabled = true;
    public boolean measured;
    public boolean laidOut;
    public boolean hovered;
    public boolean animating;
    public boolean clipped;

    public ViewOverlayState(View view, PageEntry entry, int index, FrameDriver frameDriver) {
        anchorView = view;
        owner = entry;
        inset = index;
        host = frameDriver;
    }
}
