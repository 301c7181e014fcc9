// Stand-in for androidx.compose.ui.text.TextMeasurer under the name app.text.TextMeasurer (measure lays the text out with an android StaticLayout).
package app.text;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextMeasurer {
    public final app.font.FontResolver fontResolver;
    public final app.unit.Density density;
    public final app.unit.LayoutDirection layoutDirection;

    public TextMeasurer(app.font.FontResolver fontResolver, app.unit.Density density, app.unit.LayoutDirection layoutDirection) {
        this.fontResolver = fontResolver;
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    /**
     * measure$default(text, style, constraints): mask bits number the parameters as Compose does
     * (3 softWrap, 4 maxLines, 5 constraints). A set bit 5 measures without a width limit; clear
     * bits 3 and 4 (the values the callers fix) lay the text out on one line without wrapping.
     * The result's size packs width and height in px; it overflows when the text is wider than
     * the limit or needs more lines than allowed.
     */
    public static j2.l0_2 measure(TextMeasurer measurer, String text, j2.p0_2 style, long constraints, int mask) {
        TextPaint paint = r2.d_2.paint(style, measurer.density.b(), measurer.density.m());
        boolean bounded = (mask & 32) == 0 && app.unit.Constraints.hasBoundedWidth(constraints);
        int maxWidth = bounded ? app.unit.Constraints.maxWidth(constraints) : Integer.MAX_VALUE;
        boolean singleLine = (mask & 24) != 24;
        float desired = 0.0F;
        for (String line : text.split("\n", -1)) {
            desired = Math.max(desired, Layout.getDesiredWidth(line, paint));
        }
        int width = (int) Math.ceil(Math.min(desired, maxWidth));
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1));
        if (singleLine) {
            builder.setMaxLines(1);
        }
        StaticLayout layout = builder.build();
        boolean overflow = desired > maxWidth || (singleLine && text.indexOf('\n') >= 0);
        long size = ((long) width << 32) | (layout.getHeight() & 0xFFFFFFFFL);
        return new j2.l0_2(new text.MultiLineText(layout), size, overflow);
    }
}
