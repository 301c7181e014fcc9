/*
 * Colours the area behind the content as a draw-behind callback. The colour passed to g1.s_2.b is
 * the product of three factors: g1.s_2.d of the stored colour, progress.g() and the current value
 * of alpha.
 */
package app.animation;

import l0.g1_2;

// Draws the colour with its alpha scaled by the progress and the animated value.
public final class DrawTrack implements w4.c_2 {
    public final long color;
    public final g1_2 progress;
    public final k.d_2 alpha;

    public DrawTrack(long color, g1_2 progress, k.d_2 alpha) {
        this.color = color;
        this.progress = progress;
        this.alpha = alpha;
    }

    @Override
    public final Object h(Object scopeObj) {
        i1.e_2 drawScope = (i1.e_2) scopeObj;
        x4.i_2.e(drawScope, "$this$drawBehind");
        long color = this.color;
        float baseAlpha = g1.s_2.d(color);
        // Example: a d value of 0.5 with progress 0.8 gives 0.4. An animated value of 0.5 then
        // makes the factor passed with the colour 0.2.
        float scaled = this.progress.g() * baseAlpha;
        // alpha.e() is cast to Number, so the animated value may be any boxed number.
        float floatValue = ((Number) this.alpha.e()).floatValue();
        i1.e_2.q(drawScope, g1.s_2.b(color, floatValue * scaled), 0L, 0.0F, 126);
        return l4.m_2.a;
    }
}
