package h0;

/**
 * Graphics-layer block of the sheet panel; kind 2 places the sheet: it slides down by its height
 * times the part of the enter animation still to run, plus its drag offset. The stand-in layer
 * scope takes scale and clip only, so the panel is drawn at full scale, unclipped, and the slide
 * is kept in translationY.
 */
public final class a_2 implements w4.c_2 {
    public final k.d_2 dragOffset;
    public final l0.h1_2 sheetHeight;
    public final v2.c_2 density;
    public final k.d_2 progress;
    public final z1.q2_2 windowInfo;
    public final int kind;
    /** The slide computed on the last call, in pixels. */
    public float translationY;

    public a_2(k.d_2 dragOffset, l0.h1_2 sheetHeight, v2.c_2 density, k.d_2 progress, z1.q2_2 windowInfo, int kind) {
        this.dragOffset = dragOffset;
        this.sheetHeight = sheetHeight;
        this.density = density;
        this.progress = progress;
        this.windowInfo = windowInfo;
        this.kind = kind;
    }

    @Override
    public final Object h(Object scope) {
        g1.g0_2 layer = (g1.g0_2) scope;
        float remaining = 1.0F - ((Number) this.progress.e()).floatValue();
        this.translationY = this.sheetHeight.g() * remaining + ((Number) this.dragOffset.e()).floatValue();
        layer.p(1.0F);
        layer.r(1.0F);
        layer.g(false);
        return l4.m_2.a;
    }
}
