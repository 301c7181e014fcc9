/*
 * Records a view's scale, outline provider and clip-to-outline flag at construction. The fields
 * are final, so later changes to the view are not reflected.
 */
package app.hook;

import android.view.View;
import android.view.ViewOutlineProvider;

public final class ViewStateSnapshot {
    public final float scaleX;
    public final float scaleY;
    public final ViewOutlineProvider outlineProvider;
    public final boolean clipToOutline;

    public ViewStateSnapshot(View view) {
        this.scaleX = view.getScaleX();
        this.scaleY = view.getScaleY();
        this.clipToOutline = view.getClipToOutline();
        this.outlineProvider = view.getOutlineProvider();
    }
}
