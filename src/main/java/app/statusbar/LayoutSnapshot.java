/*
 * Records a LinearLayout's orientation, a caller-supplied height and copies of the layout params
 * of its first two children, and writes them back onto a layout through restoreLayout. The height
 * is taken as an argument, not read from the layout. restoreLayout changes the layout's own params
 * only when their height differs from the stored one.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/* Captures orientation, height and the first two children's layout params so they can be restored */
public final class LayoutSnapshot {

    public final LinearLayout.LayoutParams[] childParams = new LinearLayout.LayoutParams[2];
    public final int orientation;
    public final int height;

    /**
     * Needs at least two children, because getChildAt returns null for a missing index and the
     * call on that null throws. A child whose params are not LinearLayout params leaves its slot
     * null.
     */
    public LayoutSnapshot(LinearLayout linearLayout, int i) {
        this.orientation = linearLayout.getOrientation();
        this.height = i;
        for (int i2 = 0; i2 < this.childParams.length; i2++) {
            ViewGroup.LayoutParams layoutParams = linearLayout.getChildAt(i2).getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                // Copying keeps later edits to the live params from changing the snapshot.
                this.childParams[i2] = new LinearLayout.LayoutParams(params);
            }
        }
    }

    public final void restoreLayout(LinearLayout layout) {
        layout.setOrientation(this.orientation);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams != null && layoutParams.height != this.height) {
            layoutParams.height = this.height;
            layout.setLayoutParams(layoutParams);
        }
        for (int i = 0; i < this.childParams.length; i++) {
            if (this.childParams[i] != null) {
                View childAt = layout.getChildAt(i);
                // Each restore sets a fresh copy, so the stored params are never shared with a
                // view and one snapshot can be restored many times.
                childAt.setLayoutParams(new LinearLayout.LayoutParams(this.childParams[i]));
            }
        }
    }
}
