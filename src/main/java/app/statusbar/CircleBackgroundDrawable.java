/*
 * Draws a filled circle behind an optional inner drawable, which is painted on top across the full
 * bounds. Alpha affects only the circle's paint, while a color filter goes to both.
 */
package app.statusbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CircleBackgroundDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle's edge.
     */
    public final Paint paint = new Paint(1);

    @Nullable
    public final Drawable content;

    public CircleBackgroundDrawable(Drawable content, int color) {
        this.content = content;
        paint.setColor(color);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        // The diameter is the shorter side, and the circle is centred along the longer one. For
        // example, bounds 0,0,100,60 give size 60, x 20 and y 0, so the oval spans 20..80 by
        // 0..60.
        float size = Math.min(rect.width(), rect.height());
        float x = rect.left + (rect.width() - size) / 2f;
        float y = rect.top + (rect.height() - size) / 2f;
        canvas.drawOval(x, y, x + size, y + size, paint);
        if (content != null) {
            content.draw(canvas);
        }
    }

    @Override
    public final int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(@NonNull Rect rect) {
        if (content != null) {
            content.setBounds(rect);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Returning early on an unchanged alpha avoids a needless redraw.
        if (paint.getAlpha() == alpha) {
            return;
        }
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        if (content != null) {
            content.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }
}
