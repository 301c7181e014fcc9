/*
 * Draws a card-colored fill covering `fraction` of the view, with a tinted icon on top. The
 * constructor picks the brightness or the volume look from `kind` and fixes the fill level once.
 * `onDraw` picks the fill direction and the icon position from the view's aspect ratio. The icon
 * size comes from the owning card's dp conversion.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.github.yudigaga.fusionstatusbar.R;

/** Brightness or volume slider drawn inside a control card. */
public final class BrightnessSliderView extends View {
    /** Owning card view. */
    public final ControlCardView controller;
    /** Paint for the slider fill. */
    public final Paint paint = new Paint(1);
    /** Tinted slider icon. */
    public final Drawable icon;
    /** Filled fraction. */
    public final float fraction;

    public BrightnessSliderView(ControlCardView controller, Context context, String kind, TileSpec2 origin) {
        super(context);
        this.controller = controller;
        // The match ignores case, and any other kind, including null, gets the volume icon, the
        // blue tint and the 0.2 default.
        boolean brightness = "control:brightness".equalsIgnoreCase(kind);
        // A missing, negative or NaN level falls back to a default.
        fraction = origin == null || !(origin.level >= 0) ? (brightness ? .7f : .2f) : origin.level;
        int icon = brightness ? R.drawable.cc_icon_wb_sunny : R.drawable.cc_icon_volume_up;
        int tint = brightness ? Color.rgb(0xff, 0x9f, 0x05) : Color.rgb(0x34, 0x82, 0xff);
        // `mutate()` gives this drawable its own state, so setting the tint does not recolor other
        // drawables loaded from the same resource.
        Drawable drawable = context.getDrawable(icon).mutate();
        drawable.setTint(tint);
        this.icon = drawable;
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth(), height = getHeight();
        paint.setColor(ControlCardView.CARD_LIGHT_COLOR);
        // A view wider than tall fills from the left edge. Otherwise it fills up from the bottom:
        // height 200 and fraction 0.7 give a rectangle from y 60 to 200.
        boolean horizontal = width > height;
        if (horizontal) {
            canvas.drawRect(0, 0, width * fraction, height, paint);
        } else {
            canvas.drawRect(0, height * (1 - fraction), width, height, paint);
        }
        // The radius is half the shorter side, capped at 34 dp.
        float radius = java.lang.Math.min(java.lang.Math.min(width, height) * .5f, controller.dpToPx(34));
        // `100 / 100f` is 1, so this factor is 1 and the radius is unchanged.
        radius *= Math.min(1.3f, 100 / 100f);
        // When horizontal, the icon sits near the filled start: width 300 and height 100 give
        // centerX min(50, 66) = 50 and centerY 50. When vertical, it sits centered and near the
        // bottom.
        float centerX = horizontal ? java.lang.Math.min(height * .5f, width * .22f) : width / 2;
        float centerY = horizontal ? height / 2 : height - java.lang.Math.min(width * .5f, height * .22f);
        FusionConfigUtils.drawCenteredIcon(canvas, icon, centerX, centerY, radius);
    }
}
