/*
 * Stores every argument of a DraggableSheet call and replays it when invoked. g passes the
 * twenty-two stored values in constructor order, then the composer, then three changed values
 * derived from flagsA, flagsB and flagsC. The incoming changed value is only unboxed, so null or a
 * non-Integer throws before the call.
 */
package app.animation;

import l0.h1_2;

// Re-invokes the overlay composable with the captured arguments.
public final class SliderContent implements w4.e_2 {
    public final w4.e_2 content;
    public final w4.e_2 overlay;
    public final long start;
    public final float width;
    public final float height;
    public final long trackColor;
    public final long thumbColor;
    public final boolean enabled;
    public final long activeColor;
    public final boolean showLabel;
    public final float minValue;
    public final float maxValue;
    public final boolean ranged;
    public final h1_2 theme;
    public final k.d_2 range;
    public final r1.a_2 scrollConnection;
    public final f5.v_2 scope;
    public final h5.g_2 progressSink;
    public final w4.c_2 onStart;
    public final w4.c_2 onEnd;
    public final z0.q_2 modifier;
    public final t0.f_2 label;
    /**
     * Only flagsA gets bit 1 added at call time, while flagsB and flagsC go to l0.u_2.A unchanged.
     * For example, flagsA 0 sends A(1) and flagsA 6 sends A(7).
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * Values are passed by position. start, trackColor, thumbColor and activeColor are all long;
     * width, height, minValue and maxValue are all float; and onStart and onEnd share a type.
     * Swapping two of them in a caller compiles but moves the value to another sheet property.
     */
    public SliderContent(w4.e_2 content, w4.e_2 overlay, long start, float width, float height, long trackColor,
        long thumbColor, boolean enabled, long activeColor, boolean showLabel, float minValue, float maxValue,
        boolean ranged, h1_2 theme, k.d_2 range, r1.a_2 scrollConnection, f5.v_2 scope, h5.g_2 progressSink,
        w4.c_2 onStart, w4.c_2 onEnd, z0.q_2 modifier, t0.f_2 label, int flagsA, int flagsB, int flagsC) {
        this.content = content;
        this.overlay = overlay;
        this.start = start;
        this.width = width;
        this.height = height;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.enabled = enabled;
        this.activeColor = activeColor;
        this.showLabel = showLabel;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.ranged = ranged;
        this.theme = theme;
        this.range = range;
        this.scrollConnection = scrollConnection;
        this.scope = scope;
        this.progressSink = progressSink;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.modifier = modifier;
        this.label = label;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        ((Integer) changedObj).getClass();
        // The stored fields are read on each invocation, so every replay sends exactly the values
        // captured at construction.
        SheetComponentsKt.DraggableSheet(this.content, this.overlay, this.start, this.width, this.height, this.trackColor, this.thumbColor, this.enabled,
            this.activeColor, this.showLabel, this.minValue, this.maxValue, this.ranged, this.theme, this.range,
            this.scrollConnection, this.scope, this.progressSink, this.onStart, this.onEnd, this.modifier, this.label,
            composer, l0.u_2.A(this.flagsA | 1), l0.u_2.A(this.flagsB), l0.u_2.A(this.flagsC));
        return l4.m_2.a;
    }
}
