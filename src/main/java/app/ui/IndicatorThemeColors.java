/*
 * Reads a color through the t5.c_2.a local plus its disabled color and caches them as
 * BasicComponentColors in the composer. The pair is rebuilt only when a composer.e check reports
 * true or the stored slot equals l0.o_2.a.
 */
package app.ui;

public abstract class IndicatorThemeColors {
    public static final r.w0_2 defaultPadding = new r.w0_2(16, 16, 16, 16);

    public static BasicComponentColors fillColors(l0.t_2 composer) {
        l0.y2_2 compositionLocal = t5.c_2.a;
        long j = ((g1.s_2) ((t5.b_2) composer.j(compositionLocal)).L.getValue()).a;
        long disabledColor = ((t5.b_2) composer.j(compositionLocal)).b();
        // The plain | makes both composer.e calls run every time, even when the first already
        // reports a change.
        boolean changed = composer.e(j) | composer.e(disabledColor);
        Object rememberedValue = composer.L();
        if (changed || rememberedValue == l0.o_2.a) {
            rememberedValue = new BasicComponentColors(j, disabledColor);
            composer.g0(rememberedValue);
        }
        return (BasicComponentColors) rememberedValue;
    }

    public static BasicComponentColors backgroundColors(l0.t_2 composer) {
        l0.y2_2 compositionLocal = t5.c_2.a;
        // Differs from fillColors only in reading field F instead of L.
        long j = ((g1.s_2) ((t5.b_2) composer.j(compositionLocal)).F.getValue()).a;
        long disabledColor = ((t5.b_2) composer.j(compositionLocal)).b();
        boolean changed = composer.e(j) | composer.e(disabledColor);
        Object rememberedValue = composer.L();
        if (changed || rememberedValue == l0.o_2.a) {
            rememberedValue = new BasicComponentColors(j, disabledColor);
            composer.g0(rememberedValue);
        }
        return (BasicComponentColors) rememberedValue;
    }
}
