// Stand-in for androidx.emoji2.text.DefaultGlyphChecker (per-thread builders b, paint a).
package o3;

import android.text.TextPaint;

/** Checks glyphs with a paint; b holds one StringBuilder per thread. */
public final class b_2 implements f_2 {
    public static final ThreadLocal b = new ThreadLocal();
    public final TextPaint a;

    public b_2() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(10.0f);
        this.a = paint;
    }
}
