// Stand-in for androidx.compose.ui.text.android.style.LetterSpacingSpanPx.
package m2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Letter spacing in pixels, turned into em of the paint's text size. */
public final class f_2 extends MetricAffectingSpan {
    public final float a;

    public f_2(float letterSpacingPx) {
        this.a = letterSpacingPx;
    }

    private void apply(TextPaint paint) {
        float size = paint.getTextSize() * paint.getTextScaleX();
        if (size != 0.0f) {
            paint.setLetterSpacing(a / size);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }
}
