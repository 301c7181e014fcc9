// Stand-in for androidx.compose.ui.text.platform.AndroidParagraphIntrinsics (c = maxIntrinsicWidth, measured with an android TextPaint).
package r2;

import android.text.TextPaint;

import java.util.List;

public final class d_2 {
    public final String a;
    public final TextPaint b;

    public d_2(String text, j2.p0_2 style, List spanStyles, List placeholders, n2.d_2 fontResolver, v2.c_2 density) {
        this.a = text;
        this.b = paint(style, density.b(), density.m());
    }

    /** A paint for the style: font size in px (sp × font scale × density; em × 14 sp) and the weight's typeface. */
    public static TextPaint paint(j2.p0_2 style, float density, float fontScale) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        long size = style.spanStyle.fontSize;
        float value = Float.intBitsToFloat((int) size);
        long type = size & 0xFF00000000L;
        float sp = type == 0x100000000L ? value : type == 0x200000000L ? value * 14.0F : 14.0F;
        paint.setTextSize(sp * fontScale * density);
        n2.k_2 weight = style.spanStyle.fontWeight;
        if (weight != null) {
            paint.setTypeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, weight.a, false));
        }
        long color = style.spanStyle.color;
        if (color != g1.s_2.g) {
            paint.setColor((int) (color >>> 32));
        }
        return paint;
    }

    /** The width of the widest line, in px. */
    public final float c() {
        float widest = 0.0F;
        for (String line : this.a.split("\n", -1)) {
            widest = Math.max(widest, android.text.Layout.getDesiredWidth(line, this.b));
        }
        return widest;
    }
}
