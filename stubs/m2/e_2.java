// Stand-in for androidx.compose.ui.text.android.style.LetterSpacingSpanEm.
package m2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Letter spacing in em. */
public final class e_2 extends MetricAffectingSpan {
    public final float a;

    public e_2(float letterSpacingEm) {
        this.a = letterSpacingEm;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(a);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setLetterSpacing(a);
    }
}
