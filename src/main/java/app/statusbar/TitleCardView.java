/*
 * Draws a centered title preceded by a three-dot emblem, with the text color picked from the
 * host's color mode. onSizeChanged derives the dot size, gap, text size and the ellipsized title;
 * onDraw draws nothing until that has set title.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import colors.ColorUtils;

import io.github.yudigaga.fusionstatusbar.R;

public final class TitleCardView extends View {
    public final ControlCardView host;
    public final String rawTitle;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String title;
    public float dotSize;
    public float gap;

    public TitleCardView(ControlCardView host, Context context, String title) {
        super(context);
        this.host = host;
        // A null title falls back to a string resource read through the host.
        this.rawTitle = title != null ? title : host.resolveString(R.string.ui_control_card_control_center);
        textPaint.setTypeface(ControlCardView.MEDIUM_TYPEFACE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (title == null) {
            return;
        }
        int color = ColorUtils.resolveColor(host.colorMode, getContext());
        // When textColorFor returns that exact value it is kept; any other result becomes a light
        // gray.
        int textColor = ColorUtils.textColorFor(color) != -14671580 ? Color.rgb(235, 236, 238) : -14671580;
        TextPaint paint = textPaint;
        paint.setColor(textColor);
        // The text and dots are centered as one block, and subtracting the mean of ascent and
        // descent centers the glyphs vertically on centerY.
        float startX = (getWidth() - paint.measureText(title) - dotSize - gap) / 2.0f;
        float centerY = getHeight() / 2.0f;
        canvas.drawText(title, startX + dotSize + gap, centerY - ((paint.ascent() + paint.descent()) / 2.0f), paint);
        paint.setColor(Color.rgb(147, 115, 255));
        // Dot positions and radii are fractions of dotSize measured from startX, so the emblem
        // scales with it.
        canvas.drawCircle(startX + dotSize * 0.24f, centerY - dotSize * 0.16f, dotSize * 0.23f, paint);
        paint.setColor(Color.rgb(101, 221, 175));
        canvas.drawCircle(startX + dotSize * 0.78f, centerY - dotSize * 0.1f, dotSize * 0.17f, paint);
        paint.setColor(Color.rgb(255, 157, 137));
        canvas.drawCircle(startX + dotSize * 0.5f, centerY + dotSize * 0.28f, dotSize * 0.14f, paint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        dotSize = Math.min((float) host.dpToPx(32.0f), Math.min(width, height) * 0.4f);
        gap = Math.min((float) host.dpToPx(12.0f), width * 0.04f);
        int fontPx = host.dpToPx(15.0f);
        textPaint.setTextSize(fontPx * 100 / 100.0F);
        float maxText = Math.max(1.0f, width - dotSize - gap - host.dpToPx(24.0f));
        // Example: a title measuring 200 px against a maxText of 150 px shrinks the text size to
        // three quarters, floored at 8 dp; any overflow left after that is ellipsized at the end.
        if (textPaint.measureText(rawTitle) > maxText) {
            textPaint.setTextSize(Math.max((float) host.dpToPx(8.0f), textPaint.getTextSize() * maxText / textPaint.measureText(rawTitle)));
        }
        title = TextUtils.ellipsize(rawTitle, textPaint, maxText, TextUtils.TruncateAt.END).toString();
    }
}
