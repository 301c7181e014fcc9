/*
 * Captures the arguments of one ScaffoldComponents.Scaffold call and replays them when invoked as
 * a composable lambda. The constructor stores twelve values, and invoke forwards each of them
 * unchanged, in Scaffold's argument order, with the Composer taken from its first argument.
 */
package app.ui;

import z0.Modifier2;
import w4.Function2;
import t0.ComposableLambda;
import l0.Composer;
import l0.ComposerKt;
import l4.UnitResult;
import r.PaddingValues;

public final class PaintLayer implements Function2 {
    public final Function2 alignment;
    public final int flags;
    public final int count;
    public final Function2 header;
    public final Function2 footer;
    public final long seed;
    public final PaddingValues style;
    public final ComposableLambda layout;
    public final Modifier2 modifier;
    public final Function2 startContent;
    public final Function2 endContent;
    public final Function2 sizer;

    public PaintLayer(Modifier2 modifier, Function2 startContent, Function2 endContent, Function2 sizer, int flags, Function2 alignment, int count, Function2 header, Function2 footer, long seed, PaddingValues style, ComposableLambda layout, int changed) {
        this.modifier = modifier;
        this.startContent = startContent;
        this.endContent = endContent;
        this.sizer = sizer;
        this.flags = flags;
        this.alignment = alignment;
        this.count = count;
        this.header = header;
        this.footer = footer;
        this.seed = seed;
        this.style = style;
        this.layout = layout;
    }

    @Override // w4.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Scaffold's flags come from a fixed constant passed through updateChangedFlags, not from
        // the int given to invoke, so every replay passes the same flags.
        int $default = ComposerKt.updateChangedFlags(805306369);
        ScaffoldComponents.Scaffold(this.modifier, this.startContent, this.endContent, this.sizer, this.flags, this.alignment, this.count, this.header, this.footer, this.seed, this.style, this.layout, composer, $default);
        return UnitResult.INSTANCE;
    }
}
