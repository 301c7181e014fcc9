package app.statusbar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;

/**
 * Paints the custom back-gesture appearance: style 1 classic bulge, 2 capsule, 3 ripple, 4 neon,
 * 5 rainbow, each with an arrow chevron. A colour of 0 takes the light or dark default. Used by
 * the settings preview (SpinnerView) and by the launcher's back arrow hook.
 */
public final class RingDrawer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();

    /**
     * Preview form: the edge is at x (mirrored for the right edge), centred on cy; radius is how
     * far the shape reaches in (it grows with progress), width its length along the edge and
     * textProgress the arrow's fade.
     */
    public final void draw(Canvas canvas, int style, int backgroundColor, int arrowColor, boolean mirrored, float x, float cy,
            float radius, float width, float progress, float textProgress, float density, boolean night) {
        drawShape(canvas, style, backgroundColor, arrowColor, x, cy, radius, width, mirrored ? -1f : 1f, 1f, textProgress,
                density, night);
    }

    /**
     * Launcher form: x and y are the arrow's centre, width and height its background size scaled
     * by progress, scale the direction (-1 on the right edge) and alpha the overall fade.
     */
    public final void draw(Canvas canvas, int style, int backgroundColor, int arrowColor, float x, float y, float width,
            float height, float progress, float alpha, float scale, float density, boolean dark) {
        float reach = width * Math.max(0f, progress);
        // The shape grows from the edge behind the arrow: half its reach lies behind the centre.
        drawShape(canvas, style, backgroundColor, arrowColor, x - scale * reach / 2f, y, reach, height * Math.max(0f, progress),
                scale < 0f ? -1f : 1f, alpha, alpha, density, dark);
    }

    public final void drawShape(Canvas canvas, int style, int backgroundColor, int arrowColor, float edgeX, float cy, float reach,
            float span, float dir, float alpha, float arrowAlpha, float density, boolean dark) {
        if (reach <= 0f || span <= 0f || alpha <= 0f) return;
        int background = backgroundColor != 0 ? backgroundColor : (dark ? 0xE6303134 : 0xE6FFFFFF);
        int arrow = arrowColor != 0 ? arrowColor : (dark ? Color.WHITE : 0xFF202124);
        float near = edgeX;
        float far = edgeX + dir * reach;
        rect.set(Math.min(near, far), cy - span / 2f, Math.max(near, far), cy + span / 2f);
        paint.setShader(null);
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(withAlpha(background, alpha));
        switch (style) {
            case 2: // capsule, standing off the edge by 4dp
                rect.set(Math.min(near, far) + 4f * density * (dir > 0 ? 1f : 0f), rect.top + span * 0.2f,
                        Math.max(near, far) - 4f * density * (dir < 0 ? 1f : 0f), rect.bottom - span * 0.2f);
                canvas.drawRoundRect(rect, rect.width() / 2f, rect.width() / 2f, paint);
                break;
            case 3: // ripple: three rings fading outwards
                for (int i = 3; i >= 1; i--) {
                    paint.setColor(withAlpha(background, alpha * (0.25f * (4 - i))));
                    canvas.drawCircle(near, cy, reach * i / 3f, paint);
                }
                break;
            case 4: // neon: a glowing outline
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3f * density);
                paint.setColor(withAlpha(arrow, alpha));
                paint.setShadowLayer(8f * density, 0f, 0f, withAlpha(arrow, alpha));
                canvas.drawRoundRect(rect, reach / 2f, reach / 2f, paint);
                paint.clearShadowLayer();
                break;
            case 5: // rainbow ring
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4f * density);
                paint.setShader(new SweepGradient(near, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
                paint.setAlpha(Math.round(255 * alpha));
                canvas.drawCircle(near, cy, reach * 0.8f, paint);
                paint.setShader(null);
                break;
            default: // classic: a half oval bulging from the edge
                rect.set(near - reach, cy - span / 2f, near + reach, cy + span / 2f);
                canvas.drawArc(rect, dir > 0 ? -90f : 90f, 180f, true, paint);
                break;
        }
        // The chevron points back to the edge, centred in the shape's reach.
        float ax = edgeX + dir * reach * 0.5f;
        float arm = Math.min(reach, span) * 0.18f + 2f * density;
        path.reset();
        path.moveTo(ax + dir * arm * 0.5f, cy - arm);
        path.lineTo(ax - dir * arm * 0.5f, cy);
        path.lineTo(ax + dir * arm * 0.5f, cy + arm);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2.5f * density);
        paint.setColor(withAlpha(arrow, Math.max(0f, Math.min(1f, arrowAlpha)) * alpha));
        canvas.drawPath(path, paint);
    }

    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }
}
