/*
 * Reads a view's background colour and corner radius and, when the view has a size, paints the
 * view into a new bitmap. captureStyle returns these together with the view's alpha and elevation
 * as one StyleSnapshot.
 */
package app.hook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Style capture of control-center views.
 */
public final class BlurUtils {
    private BlurUtils() {
    }

    /** Captures the style of view under name; a view with no size yet gets no picture. */
    public static StyleSnapshot captureStyle(View view, String name) {
        Drawable background = view.getBackground();
        // Colour stays 0 for a background that is neither a ColorDrawable nor a GradientDrawable
        // with a colour list.
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        float radius = 0.0F;
        if (background instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) background;
            radius = gradient.getCornerRadius();
            if (gradient.getColor() != null) {
                color = gradient.getColor().getDefaultColor();
            }
        }
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = null;
        // The bitmap matches the view's size at 4 bytes per pixel, so a 100 by 50 view takes 20000
        // bytes.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        return new StyleSnapshot(name, width, height, view.getAlpha(), view.getElevation(), color, radius, bitmap);
    }
}
