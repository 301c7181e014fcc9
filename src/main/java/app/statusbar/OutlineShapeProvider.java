/*
 * Builds a view outline from a shape code. Code 3 gives a centered circle, code 2 gives a pill
 * whose radius is half the shorter side, and any other code gives a rounded rectangle whose
 * cornerRadius is scaled by display density. The outline alpha is set to zero before anything
 * else.
 */
package app.statusbar;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OutlineShapeProvider extends ViewOutlineProvider {
    public final int shape;

    public final int cornerRadius;

    public OutlineShapeProvider(int shape, int cornerRadius) {
        this.shape = shape;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        outline.setAlpha(0.0f);
        // A view with no size yet, such as one before layout, gets no shape.
        if (width <= 0 || height <= 0) {
            return;
        }
        int shape = this.shape;
        if (shape == 3) {
            // Centered circle fitting the smaller side
            int min = Math.min(width, height);
            // For example, a 200x100 view gives min 100, left 50 and top 0, so the oval spans 50
            // to 150 horizontally.
            int left = (width - min) / 2;
            int top = (height - min) / 2;
            outline.setOval(left, top, left + min, top + min);
            return;
        }
        float displayMetrics = view.getResources().getDisplayMetrics().density;
        // The max with 0 turns a negative cornerRadius into square corners.
        outline.setRoundRect(0, 0, width, height, Math.max(0.0f, shape == 2 ? Math.min(width, height) / 2.0f : this.cornerRadius * displayMetrics));
    }
}
