/*
 * Records a GradientDrawable's shape type, its single corner radius and its per-corner radii at
 * construction, so they can be read later.
 */
package app.statusbar;

import android.graphics.drawable.GradientDrawable;

public final class DrawableShape {
    public final int shape;
    public final float cornerRadius;
    public final float[] cornerRadii;

    public DrawableShape(GradientDrawable drawable) {
        this.shape = drawable.getShape();
        this.cornerRadius = drawable.getCornerRadius();
        this.cornerRadii = drawable.getCornerRadii();
    }
}
