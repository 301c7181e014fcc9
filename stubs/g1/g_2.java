// Stand-in for androidx.compose.ui.graphics.AndroidPaint (Paint over an android.graphics.Paint held in a).
package g1;

import android.graphics.Paint;

public final class g_2 {
    public final Paint a;
    /** Blend mode as Compose numbers it (3 = SrcOver). */
    public int b = 3;
    /** Shader, or null. */
    public android.graphics.Shader c;
    /** Colour filter, or null. */
    public l_2 d;

    public g_2(Paint paint) {
        this.a = paint;
    }

    /** Stroke cap (0 butt, 1 round, 2 square). */
    public final int a() {
        return this.a.getStrokeCap().ordinal();
    }

    /** Stroke join (0 miter, 1 round, 2 bevel). */
    public final int b() {
        return this.a.getStrokeJoin().ordinal();
    }

    /** setAlpha(0..1). */
    public final void c(float alpha) {
        this.a.setAlpha(Math.round(alpha * 255.0F));
    }

    /** setBlendMode; Compose and android.graphics.BlendMode list the modes in the same order. */
    public final void d(int mode) {
        this.b = mode;
        this.a.setBlendMode(android.graphics.BlendMode.values()[mode]);
    }

    /** setColor(packed colour). */
    public final void e(long color) {
        this.a.setColor(s_2.argb(color));
    }

    /** setColorFilter. */
    public final void f(l_2 filter) {
        this.d = filter;
        this.a.setColorFilter(filter == null ? null : filter.a());
    }

    /** setFilterQuality: 0 none, otherwise bitmap filtering on. */
    public final void g(int quality) {
        this.a.setFilterBitmap(quality != 0);
    }

    /** setShader. */
    public final void h(android.graphics.Shader shader) {
        this.c = shader;
        this.a.setShader(shader);
    }

    /** setStrokeCap. */
    public final void i(int cap) {
        this.a.setStrokeCap(Paint.Cap.values()[cap]);
    }

    /** setStrokeJoin. */
    public final void j(int join) {
        this.a.setStrokeJoin(Paint.Join.values()[join]);
    }

    /** setStrokeWidth. */
    public final void k(float width) {
        this.a.setStrokeWidth(width);
    }

    /** setStyle: 0 fill, 1 stroke. */
    public final void l(int style) {
        this.a.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
