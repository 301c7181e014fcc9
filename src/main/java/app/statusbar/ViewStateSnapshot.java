/*
 * Captures a view's X and Y scale and its left and right margins so restore can put them back
 * later. Margins are read only from FrameLayout.LayoutParams; any other params type records 0 for
 * both.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ViewStateSnapshot {
    public final float scaleX;
    public final float scaleY;
    public final int leftMargin;
    public final int rightMargin;

    public ViewStateSnapshot(View view) {
        this.scaleX = view.getScaleX();
        this.scaleY = view.getScaleY();
        Object object = view.getLayoutParams();
        object = object instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) object : null;
        this.leftMargin = object == null ? 0 : ((FrameLayout.LayoutParams) object).leftMargin;
        int right = 0;
        if (object != null) {
            right = ((FrameLayout.LayoutParams) object).rightMargin;
        }
        this.rightMargin = right;
    }

    /**
     * Scale is always reapplied; margins are reapplied only if the view's current params are
     * FrameLayout.LayoutParams.
     */
    public final void restore(View view) {
        view.setScaleX(this.scaleX);
        view.setScaleY(this.scaleY);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            int currentLeft = params.leftMargin;
            int right = this.rightMargin;
            int left = this.leftMargin;
            // The params are reassigned only when a margin actually differs, so an unchanged view
            // gets no setLayoutParams call and no layout request.
            if (currentLeft != left || params.rightMargin != right) {
                params.leftMargin = left;
                params.rightMargin = right;
                view.setLayoutParams(params);
            }
        }
    }
}
