/*
 * Size and padding constants, plus indicatorColors, which resolves four colors, two of them
 * overridable, into a TextButtonColors cached in the composer.
 */
package app.ui;

public abstract class ProgressDefaults {
    public static final float circularSize = 58;
    public static final float smallCircularSize = 40;
    public static final float horizontalPadding = 16;
    public static final r.w0_2 defaultPadding = new r.w0_2(horizontalPadding, 13, horizontalPadding, 13);

    public static TextButtonColors indicatorColors(long j, long j2, l0.t_2 composer, int i, int i2) {
        // Bit 1 of i2 swaps j for field r of the t5.c_2.a value and bit 4 swaps j2 for field s; v
        // and the disabled color are always read.
        long j5 = (i2 & 1) != 0 ? ((g1.s_2) ((t5.b_2) composer.j(t5.c_2.a)).r.getValue()).a : j;
        l0.y2_2 compositionLocal = t5.c_2.a;
        long j6 = ((g1.s_2) ((t5.b_2) composer.j(compositionLocal)).v.getValue()).a;
        long j3 = (i2 & 4) != 0 ? ((g1.s_2) ((t5.b_2) composer.j(compositionLocal)).s.getValue()).a : j2;
        long disabledColor = ((t5.b_2) composer.j(compositionLocal)).b();
        // For j5: (i & 14) of 0 calls composer.e, 4 counts as changed without a check since 4 ^ 6
        // = 2, and 2 counts as unchanged.
        boolean changed = (((i & 14) ^ 6) > 4 && composer.e(j5) || (i & 6) == 4) | composer.e(j6) | composer.e(j3) | composer.e(disabledColor);
        Object rememberedValue = composer.L();
        if (changed || rememberedValue == l0.o_2.a) {
            rememberedValue = new TextButtonColors(j5, j6, j3, disabledColor);
            composer.g0(rememberedValue);
        }
        return (TextButtonColors) rememberedValue;
    }
}
